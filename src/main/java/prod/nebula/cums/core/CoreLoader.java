/*
 * Builds the process-wide server settings at startup. The constructor reads cums_config.properties
 * twice, first from the classpath through Commons and then by path through PropertiesUtil, and
 * merges the second set over the first into properties. It then creates the Redis client. Only the
 * path-based read is passed to populate, which copies each known key into the static
 * ServerConfiguration, with a DEFAULT_ constant as its fallback. Other classes read that shared
 * object through getConfig, and before any CoreLoader is built it holds whatever
 * ServerConfiguration starts with.
 */
package prod.nebula.cums.core;

import java.io.IOException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import prod.nebula.cums.config.ServerConfiguration;
import prod.nebula.cums.core.executor.CSCSInterface;
import prod.nebula.cums.core.executor.RedisInterface;
import prod.nebula.cums.module.redis.RedisImpl;
import prod.nebula.cums.util.Commons;
import prod.nebula.cums.util.PropertiesUtil;

public class CoreLoader {

	public final Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Merged settings from both reads; a key present in both takes the path-based value because
	 * that set is added second.
	 */
	private Properties properties;
	private CSCSInterface ctrl;
	private RedisInterface redisInterface;

	public RedisInterface getRedisInterface() {
		return redisInterface;
	}

	public void setRedisInterface(RedisInterface redisInterface) {
		this.redisInterface = redisInterface;
	}

	/**
	 * Static and shared by every CoreLoader and by readers such as DBUtils; each populate call
	 * overwrites its fields in place rather than replacing the object.
	 */
	public static ServerConfiguration config = new ServerConfiguration();

	/**
	 * Each DEFAULT_ constant below is the fallback that populate hands to Commons for one property
	 * key.
	 */
	static final public int DEFAULT_CONNECT_TYPE = 2;
	static final public String DEFAULT_DRIVER_CLASSNAME = "com.mysql.jdbc.Driver";
	static final public String DEFAULT_DB_URL = "jdbc:mysql://127.0.0.1:3306/css";
	static final public String DEFAULT_DB_USER = "dbuser";
	static final public String DEFAULT_DB_PASSWORD = "<db-password>";
	// 连接池默认大小
	static final public int DEFAULT_MINPOOLSIZE = 2;
	static final public int DEFAULT_MAXPOOLSIZE = 20;
	static final public int DEFAULT_ACQUIREINCREMENT = 1000;
	static final public int DEFAULT_MAXSTATEMENTS = 0;
	static final public int DEFAULT_CHECKOUTTIMEOUT = 0;
	static final public int DEFAULT_MAXIDLETIME = 0;

	// cscs core api proc
	public static final int DEFAULT_CTRLSERVERPROT = 18099;

	public static final int DEFAULT_REFRESHTIME = 30; // 默认刷新时间

	// memcached memFlushAll
	public static final String DEFAULT_MEMFLUSHALL = "false";
	public static final int DEFAULT_MEMLOCKTIMEOUT = 5;
	public static final int DEFAULT_MEMPOOLSIZE = 5;
	public static final String DEFAULT_MEMFAILUREMODE = "true";

	public static final int DEFAULT_THREADNUM = 10;

	// memcached
	public static final String DEFAULT_MEMCACHEDIP = "127.0.0.1";
	public static final int DEFAULT_MEMCACHEDPORT = 12000;

	// boss
	public static final String DEFAULT_BOSSAUTHURLHZ = "http://auth-a.example/aaa/bossInteraction.do?action=Auth";
	public static final String DEFAULT_BOSSAUTHURLTUOZHAN = "http://auth-b.example/aaa/bossInteraction.do?action=Auth";
	public static final String DEFAULT_BOSSACTIVEURLALL = "http://203.0.113.10/boss/services/External2Oss";
	public static final int DEFAULT_PAGELOGINTIMEOUT = 2;
	// web auth
	public static final String DEFAULT_SERVTYPE = "1001";
	/**
	 * Though it lacks the DEFAULT_ prefix, this is the fallback populate uses for
	 * cums.sysconf.authseq.
	 */
	public static final String AUTH_SEQUENCE = "10000000001";
	public static final String DEFAULT_TERMTYPE = "1001";
	public static final String DEFAULT_TERMABLILITY = "100101";
	public static final String DEFAULT_SERVICE = "1001";

	// cscs ready connert with business platform
	public static final String DEFAULT_BUSINESSIP = "192.168.100.1";
	/**
	 * A String, unlike the int port defaults, because populate reads bgw.business.httpport with
	 * getStringPropertyValue.
	 */
	public static final String DEFAULT_BUSINESSPORT = "8572";

	public static final String DEFAULT_BSACONNTYPE = "0";

	// redis server ip
	public static final String DEFAULT_REDISIP = "127.0.0.1";

	// redis server port
	public static final int DEFAULT_REDISPORT = 13172;

	// error css
	public static final String DEFAULT_RETERRORCSS = "1";

	// connection timeout time
	public static final int DEFAULT_BSACONNTIMEOUT = 1000;

	// cums version
	public static final String DEFAULT_VERSION = "v1.0.00.9";

	/**
	 * Returns the shared field itself, so anyone holding this reference sees every later populate
	 * update.
	 */
	public static ServerConfiguration getConfig() {
		return config;
	}

	public Properties getProperties() {
		return properties;
	}

	public CSCSInterface getCtrl() {
		return ctrl;
	}

	public void setCtrl(CSCSInterface ctrl) {
		this.ctrl = ctrl;
	}

	/**
	 * Order matters: the classpath read must yield a map before putAll runs, and populate runs
	 * inside the second read.
	 */
	public CoreLoader() {
		try {
			// A failed classpath read returns null, so the putAll below throws
			// NullPointerException and control goes to the catch.
			properties = loadContantsFromClassPath("cums_config.properties");

			// load other property
			properties.putAll(loadContants("cums_config.properties"));

			// redis server initialize
			redisInterface = new RedisImpl();

		} catch (Exception e) {
			// Every failure above ends the JVM here with status 1.
			e.printStackTrace();
			logger.error("\r\n[CORE] [CoreLoader]: load failed , process exit {}", e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * read properties from file
	 */
	public Properties loadContants(String path) {
		Properties properties = null;
		try {
			// If PropertiesUtil throws, null is returned and populate never runs, so the shared
			// config keeps its earlier values; the constructor's putAll then throws on that null.
			properties = PropertiesUtil.getInstance().getPropertiesWithPath(path);
			// An IOException from populate is logged by the catch below, yet the loaded Properties
			// are still returned and merged by the constructor.
			populate(properties);
		} catch (Exception e) {
			logger.error("\r\n[CORE] [CoreLoader]loadContants {}", e.getMessage());
		}
		return properties;
	}

	public Properties loadContantsFromClassPath(String path) {
		Properties properties = null;
		try {
			// Unlike loadContants, this never calls populate, so values from the classpath file do
			// not reach the shared config.
			properties = Commons.loadPropertiesFile(path);
		} catch (Exception e) {
			logger.error("\r\n[CORE] [CoreLoader]loadContants {}", e.getMessage());
		}
		return properties;
	}

	/**
	 * populate properties
	 */
	private ServerConfiguration populate(Properties p) throws IOException {
		// Each setter passes one key and its DEFAULT_ fallback to Commons; for example, key
		// cums.tcpserver.port is paired with DEFAULT_CTRLSERVERPROT, 18099. Int keys go through
		// getIntPropertyValue and string keys through getStringPropertyValue.
		config.setServerPort(Commons.getIntPropertyValue(p, "cums.tcpserver.port", DEFAULT_CTRLSERVERPROT));
		config.setDriverClassName(
				Commons.getStringPropertyValue(p, "cums.mysqlserver.drivename", DEFAULT_DRIVER_CLASSNAME));
		config.setDBUrl(Commons.getStringPropertyValue(p, "cums.mysqlserver.url", DEFAULT_DB_URL));
		config.setDBUser(Commons.getStringPropertyValue(p, "cums.mysqlserver.username", DEFAULT_DB_USER));
		config.setDBPassWord(Commons.getStringPropertyValue(p, "cums.mysqlserver.password", DEFAULT_DB_PASSWORD));

		config.setConnectType(Commons.getIntPropertyValue(p, "cums.mysqlconn.type", DEFAULT_CONNECT_TYPE));
		config.setMinPoolSize(Commons.getIntPropertyValue(p, "cums.mysqlconn.minpoolsize", DEFAULT_MINPOOLSIZE));
		config.setMaxPoolSize(Commons.getIntPropertyValue(p, "cums.mysqlconn.maxpoolsize", DEFAULT_MAXPOOLSIZE));
		config.setAcquireIncrement(
				Commons.getIntPropertyValue(p, "cums.mysqlconn.acquireincrement", DEFAULT_ACQUIREINCREMENT));
		config.setMaxStatements(Commons.getIntPropertyValue(p, "cums.mysqlconn.maxstatements", DEFAULT_MAXSTATEMENTS));
		config.setCheckoutTimeout(
				Commons.getIntPropertyValue(p, "cums.mysqlconn.checkouttimeout", DEFAULT_CHECKOUTTIMEOUT));
		config.setMaxIdleTime(Commons.getIntPropertyValue(p, "cums.mysqlconn.maxidletime", DEFAULT_MAXIDLETIME));

		// redis ip,redis port
		config.setRedisIp(Commons.getStringPropertyValue(p, "cums.redisserver.ip", DEFAULT_REDISIP));
		config.setRedisPort(Commons.getIntPropertyValue(p, "cums.redisserver.port", DEFAULT_REDISPORT));
		
		// bsa connection type
		config.setBsaConnType(Commons.getStringPropertyValue(p, "bsa.connection.type", DEFAULT_BSACONNTYPE));
		
		// boss url
		config.setBossAuthHz(Commons.getStringPropertyValue(p, "boss.authurl.hz", DEFAULT_BOSSAUTHURLHZ));
		config.setBossAuthTuoZhan(Commons.getStringPropertyValue(p, "boss.authurl.tuozhan", DEFAULT_BOSSAUTHURLTUOZHAN));
		config.setBossActiveAll(Commons.getStringPropertyValue(p, "boss.activeurl.all", DEFAULT_BOSSACTIVEURLALL));
		
		//cscs business ip,port
		config.setBusiIp(Commons.getStringPropertyValue(p, "bgw.business.ip", DEFAULT_BUSINESSIP));
		config.setBusiPort(Commons.getStringPropertyValue(p, "bgw.business.httpport", DEFAULT_BUSINESSPORT));
		
		config.setRefreshTime(Commons.getIntPropertyValue(p, "cums.sysconf.refreshTime", DEFAULT_REFRESHTIME));
		config.setThreadNum(Commons.getIntPropertyValue(p, "cums.sysconf.threadnum", DEFAULT_THREADNUM));
		config.setPageLoginTimeout(Commons.getIntPropertyValue(p, "cums.sysconf.pagelogintimeoutsec", DEFAULT_PAGELOGINTIMEOUT));
		
		// web auth
		config.setDefTermtype(Commons.getStringPropertyValue(p, "cums.sysconf.deftermtype", DEFAULT_TERMTYPE));
		config.setDefTermAbility(Commons.getStringPropertyValue(p, "cums.sysconf.deftermability", DEFAULT_TERMABLILITY));
		config.setAuthSequence(Commons.getStringPropertyValue(p, "cums.sysconf.authseq", AUTH_SEQUENCE));
		config.setDefService(Commons.getStringPropertyValue(p, "cums.sysconf.defaultservice", DEFAULT_SERVICE));
		
		// error cscs 
		config.setRetErrorCscs(Commons.getStringPropertyValue(p, "cums.sysconf.retautherrorcscs", DEFAULT_RETERRORCSS));
		
		//bsa timeout
		config.setBsaConnTimeOut(Commons.getIntPropertyValue(p, "cums.sysconf.bsaconntimeoutmsec", DEFAULT_BSACONNTIMEOUT));
		
		config.setVersion(Commons.getStringPropertyValue(p, "cums.version", DEFAULT_VERSION));
		
		// Logged once per populate call, after every setter above has run.
		logger.info(config.toString());
		// This is the shared static instance, and loadContants discards the return value.
		return config;
	}

}
