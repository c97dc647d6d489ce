/*
 * Error codes and their display texts for the CUMS service. Each failure has a code String,
 * numbered consecutively from "-1321" to "-1350", and a matching _MSG String, so callers can
 * report both together. The fields are public static but not final, so any class can reassign them
 * and every reader then sees the new value; they are also not compile-time constants and are read
 * at run time.
 */
package prod.nebula.cums.config;

/**
 * 系统错误编码定义。
 */
public class ErrorCode {

	/**
	 * AAA URL格式错误
	 */
	public static String AAA_URL_ERROR = "-1321";

	/**
	 * AAA URL格式错误
	 */
	public static String AAA_URL_ERROR_MSG = "AAA注册验证-URL格式组装出错";
	
	/**
	 * Connection failure for AAA registration. It is kept separate from the URL-building error
	 * -1321 and the XML parsing error -1323, so a caller can tell which step failed.
	 */
	public static String AAA_CONNECT_ERROR = "-1322";

	/**
	 * AAA URL不可达
	 */
	public static String AAA_CONNECT_ERROR_MSG = "AAA注册验证-URL无法连接";
	
	public static String AAA_XML_ERROR = "-1323";

	/**
	 * AAA XML包解析错误
	 */
	public static String AAA_XML_ERROR_MSG = "AAA注册验证-XML解析错误";
	
	/**
	 * The PA_ group covers page login: -1324 when request data cannot be parsed, -1325 when
	 * storing fails, and -1326 when the servlet received incomplete data.
	 */
	public static String PA_REQ_ERROR = "-1324";
	
	public static String PA_REQ_ERROR_MSG = "页面登录-解析请求数据报错";
	
	public static String PA_MDB_ERROR = "-1325";
	
	public static String PA_MDB_ERROR_MSG = "页面登录-页面登录-储存数据报错";
	
	public static String PA_REQDATA_LOST = "-1326";
	
	public static String PA_REQDATA_LOST_MSG = "页面登录-Servlet接收请求数据不全";
	
	/**
	 * User codes: -1327 when the cache holds no such user, -1328 when activation data is
	 * incomplete.
	 */
	public static String USER_IS_NULL = "-1327";
	
	public static String USER_IS_NULL_MSG = "缓存中用户不存在";
	
	public static String ACT_IS_NULL = "-1328";
	
	public static String ACT_IS_NULL_MSG = "用户激活信息不全";
	
	/**
	 * 第一次AAA注册失败
	 */
	public static String FIRST_REG_ERROR = "-1329";

	/**
	 * 第一次AAA注册失败
	 */
	public static String FIRST_REG_ERROR_MSG = "用户AAA认证第一次注册失败";
	
	/**
	 * 第二次AAA注册失败
	 */
	public static String SECOND_REG_ERROR = "-1330";

	/**
	 * 第二次AAA注册失败
	 */
	public static String SECOND_REG_ERROR_MSG = "用户AAA认证第二次注册失败";

	/**
	 * BOSS用户入DB库报错
	 */
	public static String BOSSUSER_INSERTDB_ERROR = "-1331";

	/**
	 * BOSS用户入DB库报错
	 */
	public static String BOSSUSER_INSERTDB_ERROR_MSG = "BOSS用户入DB库报错";
	
	/**
	 * 服务类型未定义
	 */
	public static String SERV_TYPE_UNDEFINED = "-1332";

	/**
	 * 服务类型未定义
	 */
	public static String SERV_TYPE_UNDEFINED_MSG = "服务类型未定义";

	/**
	 * boos区域ID和系统ID 未对应
	 */
	public static String AREA_MAPPING_ERROR = "-1333";

	/**
	 * boos区域ID和系统ID 未对应 
	 */
	public static String AREA_MAPPING_ERROR_MSG = "boos区域ID和系统ID 未对应";
	
	/**
	 * 用户在boss中不存在
	 */
	public static String BOSS_ISNOT_EXIST = "-1334";

	/**
	 * BOSS中用户不存在
	 */
	public static String BOSS_ISNOT_EXIST_MSG = "用户在boss中不存在 ";
	
	/**
	 * 云门户地址不存在
	 */
	public static String CLOUD_ISNOT_EXIST = "-1335";

	/**
	 * 云门户地址不存在
	 */
	public static String CLOUD_ISNOT_EXIST_MSG = "云门户地址不存在 ";
	
	/**
	 * 当前机顶盒外设不存在
	 */
	public static String OUTPUT_DEVICE_ISNOT_EXIST = "-1336";

	/**
	 * 当前机顶盒外设不存在
	 */
	public static String OUTPUT_DEVICE_ISNOT_EXIST_MSG = "当前机顶盒外设不存在";
	
	/**
	 * 字符集转换错误
	 */
	public static String CHARACTER_CHANGE_ERROR = "-1337";

	/**
	 * 字符集转换错误
	 */
	public static String CHARACTER_CHANGE_ERROR_MSG = "字符集转换错误";

	/**
	 * 个性化门户入DB库报错
	 */
	public static String PORTALURL_INSERTDB_ERROR = "-1338";

	/**
	 * 个性化门户入DB库报错
	 */
	public static String PORTALURL_INSERTDB_ERROR_MSG = "个性化门户入DB库报错";
	
	/**
	 * 个性化门户保存异常
	 */
	public static String PORTALURL_SAVE_ERROR = "-1339";

	/**
	 * 个性化门户保存异常
	 */
	public static String PORTALURL_SAVE_ERROR_MSG = "个性化门户保存异常";
	
	/**
	 * 个性化云门户SESSIONID不能为空
	 */
	public static String PORTALSET_SESSIONID_ISNULL = "-1340";

	/**
	 * 个性化云门户SESSIONID不能为空
	 */
	public static String PORTALSET_SESSIONID_ISNULL_MSG = "个性化云门户SESSIONID不能为空";
	
	/**
	 * 个性化云门户PORTALID不能为空
	 */
	public static String PORTALSET_PORTALID_ISNULL = "-1341";

	/**
	 * 个性化云门户PORTALID不能为空
	 */
	public static String PORTALSET_PORTALID_ISNULL_MSG = "个性化云门户PORTALID不能为空";
	
	/**
	 * 个性化云门户PORTALURL不能为空
	 */
	public static String PORTALSET_PORTALURL_ISNULL = "-1342";

	/**
	 * 个性化云门户PORTALURL不能为空
	 */
	public static String PORTALSET_PORTALURL_ISNULL_MSG = "个性化云门户PORTALURL不能为空";
	

	/**
	 * 个性化云门户FREQ不能为空
	 */
	public static String PORTALURL_FREQ_ISNULL = "-1343";

	/**
	 * 个性化云门户FREQ不能为空
	 */
	public static String PORTALURL_FREQ_ISNULL_MSG = "个性化云门户FREQ不能为空";
	
	/**
	 * 个性化门户SERVICEID不能为空
	 */
	public static String PORTALURL_SERVICEID_ISNULL = "-1344";

	/**
	 * 个性化门户SERVICEID不能为空
	 */
	public static String PORTALURL_SERVICEID_ISNULL_MSG = "个性化门户SERVICEID不能为空";

	/**
	 * 个性化门户homeName不能为空
	 */
	public static String PORTALURL_HOMENAME_ISNULL = "-1345";

	/**
	 * 个性化门户homeName不能为空
	 */
	public static String PORTALURL_HOMENAME_ISNULL_MSG = "个性化门户homeName不能为空";
	
	/**
	 * 个性化门户SETINFO信息格式错误
	 */
	public static String PORTALURL_SETINFO_ISNULL = "-1346";

	/**
	 * 个性化门户SETINFO信息格式错误
	 */
	public static String PORTALURL_SETINFO_ISNULL_MSG = "个性化门户SETINFO信息格式错误";
	
	/**
	 * BSA激活应用地址错误
	 */
	public static String BSA_ACTIVE_URL_ERROR = "-1347";

	/**
	 * BSA激活应用地址错误
	 */
	public static String BSA_ACTIVE_URL_ERROR_MSG = "BSA激活-URL格式组装出错";
	
	/**
	 * Connection failure for BSA activation. The BSA group -1347 to -1350 mirrors the URL, connect
	 * and XML codes -1321 to -1323, plus the charset code -1337.
	 */
	public static String BSA_ACTIVE_CONNECT_ERROR = "-1348";

	/**
	 * BSA激活 URL不可达
	 */
	public static String BSA_ACTIVE_CONNECT_ERROR_MSG = "BSA激活-URL无法连接";
	
	/**
	 * BSA激活 XML包解析错误
	 */
	public static String BSA_ACTIVE_XML_ERROR = "-1349";

	/**
	 * BSA激活 XML包解析错误
	 */
	public static String BSA_ACTIVE_XML_ERROR_MSG = "BSA激活-XML解析错误";
	
	/**
	 * BSA激活 字符集转换错误
	 */
	public static String BSA_ACTIVE_CHARACTER_CHANGE_ERROR = "-1350";

	/**
	 * BSA激活 字符集转换错误
	 */
	public static String BSA_ACTIVE_CHARACTER_CHANGE_ERROR_MSG = "BSA激活字符集转换错误";

	/**
	 * Prints the current value of AAA_CONNECT_ERROR, which is "-1322" unless something has
	 * reassigned it first; it touches no other state.
	 */
	public static void main(String[] args) {
		System.out.println(ErrorCode.AAA_CONNECT_ERROR);
	}

}
