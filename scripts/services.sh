#!/usr/bin/env bash
# Installs MariaDB and Redis from Debian's packages when they are missing, starts both on
# 127.0.0.1 and creates the CUMS database, its user and its schema. Safe to run twice.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadbd-safe >/dev/null || ! command -v redis-server >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server redis-server
fi

if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
	redis-server --bind 127.0.0.1 --port 6379 --daemonize yes
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	(setsid mariadbd-safe --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &)
	for _ in $(seq 60); do
		mariadb-admin ping >/dev/null 2>&1 && break
		sleep 1
	done
fi

mariadb < src/main/resources/cums_schema.sql
echo "MariaDB and Redis are up on 127.0.0.1; database css is ready."
