/*
 * Constant values shared by the CUMS service: an int and a text success result, key prefixes,
 * fixed user-type codes, operation and event codes, a default area id, and business-type names.
 * Every member is public static final and there are no methods or state; apart from SUCCESS, the
 * codes are Strings, so checks against them need equals rather than ==.
 */
package prod.nebula.cums.config;

public class CommConstants {
	 
     /**
      * The only int-typed code in this class; every other code here is a String.
      */
     public final static int SUCCESS = 0;  // 成功返回
     public final static String SUCCESS_MSG="SUCCESS";  //成功返回

     public final static String XMEM_MODULE_NAME = "xmem";
  
	 public final static String SYSID = "CUMS"; //系统标示符
	 
	 /**
	  * This key and the next four end in an underscore, so an id appended to one stays separated
	  * from it, e.g. AREAMAP + "3301" gives "AREAMAP_3301".
	  */
	 public final static String AREAMAP = "AREAMAP_";
	 
	 public final static String DEFSERVERMAP = "AREASERVMAP_";
	 
	 public final static String MEM_CLOUD_URL = "CLOUDURL_";
	 
	 public final static String SOFT_VERSION = "SOFT_VERSION_"; //软件版本
	 
	 public final static String CLOUD_PROTAIL = "CLOUD_PROTAIL_";
	 
     //系统预定义
	 public final static String TERMUSER = "1000"; //机顶盒用户
	 /**
	  * The predefined user codes run from "1000" to "1004", starting with TERMUSER above.
	  */
	 public final static String BUSIUSER = "1001"; //页面用户 
	 public final static String BUSISER = "1002";
	 public final static String BUSIAUTH = "1003"; //页面授权
	 public final static String PAGEACCESS = "1004"; //页面用户准入

	 public final static String CLOUD_URL= "cums.sysconf.cloudurl";//云门户地址配置项
	 public final static String USERPROFILE= "userProfile";
	 
	 public final static String DEF_AREAID= "3301"; //默认地区 
	 	 
	 /**
	  * Operation codes share one String space, "1" to "7". "4" is both LOADER_MDB_INFO and
	  * LOADER_BASE_INFO, so a value of "4" cannot tell those two apart.
	  */
	 public final static String DELETE_MDB_INFO ="2";			//数据库删除操作
	 public final static String INSERT_MDB_INFO ="1";			//数据库插入操作
	 public final static String BSA_REPEAT_ACTIVE_USERINFO = "3";//重复激活用户
	 public final static String BSA_FRIST_ACTIVE_USERINFO = "5";//首次激活用户
	 public final static String BSA_ADMIN_ACTIVE_USERINFO = "6";//已激活用户
	 public final static String BSA_ADMIN_AUTH_USERINFO = "7";
	 public final static String LOADER_MDB_INFO  = "4";			//LOADER操作
	 
	 public final static String LOADER_BASE_INFO  = "4";			//LOADER操作
	 public final static String LOADER_CONFIGFILE_INFO  = "99";			//LOADER操作


	 public final static String CSS_SERV_ADDR_EVENT  = "CSS_SERV_ADDR_EVENT";
	 public final static String CSS_USER_EVENT= "CSS_USER_EVENT";

	 /**
	  * Event codes come in two runs, "12" to "14" and "22" to "24", stored as Strings rather than
	  * ints.
	  */
	 public final static String EVENT_MDB_BOSSCSS_AREA_INFO_12= "12";
	 public final static String EVENT_MDB_BOSSCSS_AREA_INFO_13= "13";
	 public final static String EVENT_MDB_BOSSCSS_AREA_INFO_14= "14";
	 
	 public final static String EVENT_MDB_BOSSCSS_AREA_INFO_22= "22";
	 public final static String EVENT_MDB_BOSSCSS_AREA_INFO_23= "23";
	 public final static String EVENT_MDB_BOSSCSS_AREA_INFO_24= "24";
	
	 /**
	  * Business-type names are camelCase strings, so a match against them with String.equals is
	  * case-sensitive.
	  */
	 public final static String AUTHENA_BUSITYPE_ADDUSER = "addUser";			//内容平台用户认证  
	 public final static String AUTHENA_BUSITYPE_UPDATEUSERREGION = "updateUserRegion";			//内容平台用户认证  
	 public final static String AUTHENA_BUSITYPE_ADDUSEREVENT = "addUserEvent";			//内容平台用户认证  
	 public final static String AUTHENA_BUSITYPE_ADDPORTALINFO = "addPortalInfo";			//内容平台用户认证  
	 public final static String AUTHENA_BUSITYPE_REPEATBSAACTIVE = "repeatBsaActive";			//BSA用户认证
	 public final static String AUTHENA_BUSITYPE_SAVELOADTASK = "saveLoadTask";			//保存LOADTASK
	 public final static String AUTHENA_BUSITYPE_UPDATEUSERACTIVEURL = "updateUserActiveurl";			//内容平台用户认证  
	 public final static String AUTHENA_BUSITYPE_UPDATEUSERTERMINFO = "updateUserTerminfo";			//内容平台用户认证  
	 
	 
	 //CSCS配置数据上报
     public final static String SENDINFO_CSCS_PARAMSET = "PARAMSET";
}
