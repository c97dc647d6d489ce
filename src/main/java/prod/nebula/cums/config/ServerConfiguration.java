/*
 * Mutable holder for the service's runtime settings: the status-layer address, database connection
 * and pool sizing, memcached and Redis endpoints, BSA and BOSS options, CSCS and admin endpoints,
 * and thread and timing values. Each field has a plain getter and setter with no checks, so an
 * unset String reads as null and an unset int as 0; any validation is left to whatever fills the
 * object. ServerPort and memcachedPort each have two setters that write the same field. toString
 * renders a short subset of the settings as text.
 */
package prod.nebula.cums.config;

public class ServerConfiguration {
	
	/**
	 * Capitalised fields like this one are set through setters whose names differ from the field;
	 * for example, setServerIp assigns ServerIp.
	 */
	private String ServerIp;   				 //状态层地址
	private int	ServerPort;            		 //状态层端口
	/**
	 * toString prints this as the MySQL connection type; this class does not interpret its values.
	 */
	private int	ConnectType;                 //数据库连接方式
	private String DriverClassName;          // 数据库驱动类
	private String DBUrl;                    //数据库连接地址
	private String DBUser;                   //数据库用户
	private String DBPassWord;               //数据库密码
	/**
	 * Pool sizes are stored as given. Nothing here checks that MinPoolSize is at most MaxPoolSize,
	 * or that any of them is positive.
	 */
	private int	MinPoolSize;                 //最小数据库连接个数
	private int	MaxPoolSize;                 //最大数据库连接个数
	private int	AcquireIncrement;            //当可用的数据库连接不足时 一次性获得的数据库连接个数			
	private int	MaxStatements;               //连接池中一次性完成的最大声明个数
	private int	CheckoutTimeout;             //连接池获得一个连接最长时间
	private int	MaxIdleTime;                 //连接池连接的最大闲置时间
	/**
	 * Kept as a String, not a number, so any unit or format is up to the code that reads it.
	 */
	private String AuthExprTime;             //认证过期时间
	private String urmServUrl;				 //普通用户权限验证WebService
	private int	memLockTimeOut;       		 //会话缓存锁定超时时间
	private int	memConnectionPoolSize;       //memcached的连接池大小
	private String memFailureMode;			 //memcached的错误处理方式
	/**
	 * Milliseconds, per its note, while pageLoginTimeout below is in minutes, so the two must not
	 * be mixed when compared.
	 */
	private int refreshTime;				 //线程休眠时间,以毫秒为单位
	/**
	 * threadNum and singleNum are stored unchecked; the 0 of an unset field passes through
	 * unchanged.
	 */
	private int	threadNum;                   //启动线程数
	private int	singleNum;                   //单次认证用户数
	private int pageLoginTimeout;			 //页面登陆超时时间  单位分钟
	private String authSequence ;            //认证顺序
	private String defTermtype;				 //默认机顶盒类型
	private String defTermAbility;			 //默认机顶盒能力集
	private String defService;			 //默认服务类型
	/**
	 * busiPort is a String while ServerPort, redisPort, cscsPort and memcachedPort are ints, so a
	 * caller that needs a number must parse it.
	 */
	private String busiIp ;					 //业务支撑管理层 IP
	private String busiPort;				 //业务支撑管理层端口
	
	/**
	 * toString prints the Redis IP and port but not redisPasswd.
	 */
	private String redisIp;
	private int     redisPort;
    private String redisPasswd;


    /**
     * The BSA and BOSS switches are Strings, so their meaning depends on the text a caller
     * compares them against; the BSA timeouts next to them are ints.
     */
    private String bsaConnType ;
    private String bossAuthHz;
    private String bossAuthTuoZhan;
    private String bossActiveAll;
	private String retErrorCscs;
	private int bsaConnTimeOut;

	private String cscsIp;
	private int cscsPort;
	
	/**
	 * The admin credentials are plain Strings with public getters and do not appear in toString
	 * output.
	 */
	private String adminurl;
	private String adminusername;
	private String adminpassword;

	private String autoloadfile;
	private String userinfo; 
	private int bsaReadTimeOut;
	private String bsaProcSeq;
	private int  asyncDelayMsec;
	private String bsaActiveSwitch;
	public String getBsaActiveSwitch() {
		return bsaActiveSwitch;
	}
	public void setBsaActiveSwitch(String bsaActiveSwitch) {
		this.bsaActiveSwitch = bsaActiveSwitch;
	}
	public int getAsyncDelayMsec() {
		return asyncDelayMsec;
	}
	public void setAsyncDelayMsec(int asyncDelayMsec) {
		this.asyncDelayMsec = asyncDelayMsec;
	}
	public String getBsaProcSeq() {
		return bsaProcSeq;
	}
	public void setBsaProcSeq(String bsaProcSeq) {
		this.bsaProcSeq = bsaProcSeq;
	}
	public int getBsaReadTimeOut() {
		return bsaReadTimeOut;
	}
	public void setBsaReadTimeOut(int bsaReadTimeOut) {
		this.bsaReadTimeOut = bsaReadTimeOut;
	}
	public String getUserinfo() {
		return userinfo;
	}
	public void setUserinfo(String userinfo) {
		this.userinfo = userinfo;
	}
	public String getAutoloadfile() {
		return autoloadfile;
	}
	public void setAutoloadfile(String autoloadfile) {
		this.autoloadfile = autoloadfile;
	}
	public String getAdminurl() {
		return adminurl;
	}
	public void setAdminurl(String adminurl) {
		this.adminurl = adminurl;
	}
	public String getAdminusername() {
		return adminusername;
	}
	public void setAdminusername(String adminusername) {
		this.adminusername = adminusername;
	}
	public String getAdminpassword() {
		return adminpassword;
	}
	public void setAdminpassword(String adminpassword) {
		this.adminpassword = adminpassword;
	}
	public String getCscsIp() {
		return cscsIp;
	}
	public void setCscsIp(String cscsIp) {
		this.cscsIp = cscsIp;
	}
	public int getCscsPort() {
		return cscsPort;
	}
	public void setCscsPort(int cscsPort) {
		this.cscsPort = cscsPort;
	}
	public String getRetErrorCscs() {
		return retErrorCscs;
	}
	public void setRetErrorCscs(String retErrorCscs) {
		this.retErrorCscs = retErrorCscs;
	}
	public int getBsaConnTimeOut() {
		return bsaConnTimeOut;
	}
	public void setBsaConnTimeOut(int bsaConnTimeOut) {
		this.bsaConnTimeOut = bsaConnTimeOut;
	}
	public String getDefService() {
		return defService;
	}
	public void setDefService(String defService) {
		this.defService = defService;
	}
	public String getBsaConnType() {
		return bsaConnType;
	}
	public void setBsaConnType(String bsaConnType) {
		this.bsaConnType = bsaConnType;
	}
	public String getBossAuthHz() {
		return bossAuthHz;
	}
	public void setBossAuthHz(String bossAuthHz) {
		this.bossAuthHz = bossAuthHz;
	}
	public String getBossAuthTuoZhan() {
		return bossAuthTuoZhan;
	}
	public void setBossAuthTuoZhan(String bossAuthTuoZhan) {
		this.bossAuthTuoZhan = bossAuthTuoZhan;
	}
	public String getBossActiveAll() {
		return bossActiveAll;
	}
	public void setBossActiveAll(String bossActiveAll) {
		this.bossActiveAll = bossActiveAll;
	}
	
	/**
	 * Per its note, 0 selects the iptv source and any other value the OHS platform; as an int
	 * field it reads 0 until it is set.
	 */
	private int	source;  					  //认证来源  0 iptv  其它值为OHS平台
	
	public String getRedisIp() {
		return redisIp;
	}

	public void setRedisIp(String redisIp) {
		this.redisIp = redisIp;
	}

	public int getRedisPort() {
		return redisPort;
	}

	public void setRedisPort(int redisPort) {
		this.redisPort = redisPort;
	}
	

	public String getDefTermAbility() {
		return defTermAbility;
	}
	
	public void setDefTermAbility(String defTermAbility) {
		this.defTermAbility = defTermAbility;
	}

	public String getBusiIp() {
		return busiIp;
	}

	public void setBusiIp(String busiIp) {
		this.busiIp = busiIp;
	}

	public String getBusiPort() {
		return busiPort;
	}

	public void setBusiPort(String busiPort) {
		this.busiPort = busiPort;
	}
	
	public String getDefTermtype() {
		return defTermtype;
	}
	
	public void setDefTermtype(String defTermtype) {
		this.defTermtype = defTermtype;
	}

	public int getPageLoginTimeout() {
		return pageLoginTimeout;
	}
	
	public void setPageLoginTimeout(int pageLoginTimeout) {
		this.pageLoginTimeout = pageLoginTimeout;
	}
	
	
	/**
	 * toString prints this first, under the cums.version key.
	 */
	private String version; //程序版本
	
	private String memcachedIp;   			 //memcached地址
	private int	memcachedPort;           	 //memcached端口
	public int getThreadNum() {
		return threadNum;
	}
	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}
	public String getServerIp() {
		return ServerIp;
	}
	public void setServerIp(String serverIp) {
		ServerIp = serverIp;
	}
	public int getServerPort() {
		return ServerPort;
	}
	/**
	 * Writes the same field as setServerPort further down; callers can use either name.
	 */
	public void setServerProt(int serverProt) {
		ServerPort = serverProt;
	}
	public int getConnectType() {
		return ConnectType;
	}
	public void setConnectType(int connectType) {
		ConnectType = connectType;
	}
	public String getDriverClassName() {
		return DriverClassName;
	}
	public void setDriverClassName(String driverClassName) {
		DriverClassName = driverClassName;
	}
	public String getDBUrl() {
		return DBUrl;
	}
	public void setDBUrl(String url) {
		DBUrl = url;
	}
	public String getDBUser() {
		return DBUser;
	}
	public void setDBUser(String user) {
		DBUser = user;
	}
	public String getDBPassWord() {
		return DBPassWord;
	}
	public void setDBPassWord(String passWord) {
		DBPassWord = passWord;
	}
	public int getMinPoolSize() {
		return MinPoolSize;
	}
	public void setMinPoolSize(int minPoolSize) {
		MinPoolSize = minPoolSize;
	}
	public int getMaxPoolSize() {
		return MaxPoolSize;
	}
	public void setMaxPoolSize(int maxPoolSize) {
		MaxPoolSize = maxPoolSize;
	}
	public int getAcquireIncrement() {
		return AcquireIncrement;
	}
	public void setAcquireIncrement(int acquireIncrement) {
		AcquireIncrement = acquireIncrement;
	}
	public int getMaxStatements() {
		return MaxStatements;
	}
	public void setMaxStatements(int maxStatements) {
		MaxStatements = maxStatements;
	}
	public int getCheckoutTimeout() {
		return CheckoutTimeout;
	}
	public void setCheckoutTimeout(int checkoutTimeout) {
		CheckoutTimeout = checkoutTimeout;
	}
	public int getMaxIdleTime() {
		return MaxIdleTime;
	}
	public void setMaxIdleTime(int maxIdleTime) {
		MaxIdleTime = maxIdleTime;
	}
	public String getAuthExprTime() {
		return AuthExprTime;
	}
	public void setAuthExprTime(String AuthExprTime) {
		this.AuthExprTime = AuthExprTime;
	}
	
	public String getUrmServUrl() {
		return urmServUrl;
	}
	public void setUrmServUrl(String urmServUrl) {
		this.urmServUrl = urmServUrl;
	}

	
	public int getRefreshTime() {
		return refreshTime;
	}
	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}
	public int getMemLockTimeOut() {
		return memLockTimeOut;
	}
	public void setMemLockTimeOut(int memLockTimeOut) {
		this.memLockTimeOut = memLockTimeOut;
	}
	
	public int getMemConnectionPoolSize() {
		return memConnectionPoolSize;
	}
	public void setMemConnectionPoolSize(int memConnectionPoolSize) {
		this.memConnectionPoolSize = memConnectionPoolSize;
	}
	
	public String getMemFailureMode() {
		return memFailureMode;
	}
	public void setMemFailureMode(String memFailureMode) {
		this.memFailureMode = memFailureMode;
	}
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getMemcachedIp() {
		return memcachedIp;
	}
	public void setMemcachedIp(String memcachedIp) {
		this.memcachedIp = memcachedIp;
	}
	public int getMemcachedPort() {
		return memcachedPort;
	}
	/**
	 * Same effect as setMemcachedPort below; either name sets memcachedPort.
	 */
	public void setMemcachedProt(int memcachedPort) {
		this.memcachedPort = memcachedPort;
	}
	
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}

	public String getAuthSequence() {
		return authSequence;
	}
	public void setAuthSequence(String authSequence) {
		this.authSequence = authSequence;
	}
	public void setServerPort(int serverPort) {
		ServerPort = serverPort;
	}
	public void setMemcachedPort(int memcachedPort) {
		this.memcachedPort = memcachedPort;
	}
	public int getSingleNum() {
		return singleNum;
	}
	public void setSingleNum(int singleNum) {
		this.singleNum = singleNum;
	}
	
	/**
	 * Builds a CRLF-separated block that lists six settings, each as a label, its key in 【】, then
	 * the value. For example, a ServerPort of 8080 yields the line "服务端口【cums.tcpserver.port】 =
	 * 8080" followed by \r\n. Unset Strings print as null and unset ints as 0.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The leading CRLF starts the block on a fresh line when it is appended after other text,
		// such as a log prefix.
		sb.append("\r\n");
		sb.append("程序版本【cums.version】 = ");
		sb.append(this.version);
		sb.append("\r\n");
		sb.append("服务端口【cums.tcpserver.port】 = ");
		sb.append(this.ServerPort);
		sb.append("\r\n");
		sb.append("数据库地址【cums.mysqlserver.url】 = ");
		sb.append(this.DBUrl);
		sb.append("\r\n");
		sb.append("数据库链接方式【cums.mysqlconn.type】 = ");
		sb.append(this.ConnectType);
		sb.append("\r\n");
		sb.append("REDIS缓存数据库Ip【cums.redisserver.ip】 = ");
		sb.append(this.redisIp);
		sb.append("\r\n");
		sb.append("REDIS缓存数据库Prot【cums.redisserver.port】 = ");
		sb.append(this.redisPort);
		sb.append("\r\n");
		return sb.toString();	
	}

    /**
     * Stored as given, with no check for null or empty values.
     */
    public void setRedisPasswd(String redisPasswd) {
        this.redisPasswd = redisPasswd;
    }
    
    public String getRedisPasswd() {
        return this.redisPasswd;
    }
	
	
}
