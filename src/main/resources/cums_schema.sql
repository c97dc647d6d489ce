-- The CUMS database: scripts/services.sh runs this as the database's root; safe to run twice.
CREATE DATABASE IF NOT EXISTS css CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'cums'@'localhost' IDENTIFIED BY 'cums';
CREATE USER IF NOT EXISTS 'cums'@'127.0.0.1' IDENTIFIED BY 'cums';
GRANT ALL PRIVILEGES ON css.* TO 'cums'@'localhost';
GRANT ALL PRIVILEGES ON css.* TO 'cums'@'127.0.0.1';
USE css;

CREATE TABLE IF NOT EXISTS CSS_USER_INFO (
	cloud_user_id BIGINT NOT NULL PRIMARY KEY,
	user_status INT NOT NULL DEFAULT 1,
	op_id VARCHAR(32),
	area_id VARCHAR(32),
	region_id VARCHAR(32),
	term_model VARCHAR(64),
	def_serv_type VARCHAR(32),
	user_agent VARCHAR(128),
	term_id VARCHAR(64) NOT NULL,
	user_profile VARCHAR(256),
	op_user_id VARCHAR(64),
	auth_region_id VARCHAR(32),
	reserve VARCHAR(256),
	auth_key VARCHAR(256),
	auth_seq VARCHAR(64),
	index_url VARCHAR(512),
	KEY (term_id)
);

CREATE TABLE IF NOT EXISTS CSS_USER_TERM_INFO (
	record_id BIGINT NOT NULL PRIMARY KEY,
	cloud_user_id BIGINT NOT NULL,
	term_id VARCHAR(64) NOT NULL,
	term_ability VARCHAR(64),
	term_type VARCHAR(32),
	status INT NOT NULL DEFAULT 1,
	create_date DATETIME,
	KEY (cloud_user_id),
	KEY (term_id)
);

CREATE TABLE IF NOT EXISTS CSS_SERVER_INFO (
	serv_id BIGINT NOT NULL PRIMARY KEY,
	serv_type VARCHAR(32) NOT NULL,
	status INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS CSS_SERV_ORDER (
	record_id BIGINT NOT NULL PRIMARY KEY,
	cloud_user_id BIGINT NOT NULL,
	serv_id BIGINT NOT NULL,
	serv_acct VARCHAR(64),
	status INT NOT NULL DEFAULT 1,
	KEY (cloud_user_id)
);

-- sequences of SequenceUtils
CREATE TABLE IF NOT EXISTS KEYTABLE (
	key_name VARCHAR(32) NOT NULL PRIMARY KEY,
	key_value BIGINT NOT NULL
);

INSERT IGNORE INTO KEYTABLE (key_name, key_value) VALUES ('USERID', 10000), ('TERMID', 10000);
-- the default service type (cums.sysconf.defaultservice)
INSERT IGNORE INTO CSS_SERVER_INFO (serv_id, serv_type, status) VALUES (1, '1001', 1);
