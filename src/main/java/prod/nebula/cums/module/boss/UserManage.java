/*
 * Handles the cloud-user records tied to a terminal id: it activates a terminal against a remote
 * service, stores the resulting user, terminal and service-order rows, reads them back and caches
 * them in Redis. `getFromBoss` (HTTP plus XML) or `getFromBossOld` (`BossClient`) returns a
 * `Userinfo` with activation data and an HTML result fragment. `saveUser` then replaces any rows
 * for the terminal with fresh ones under one new cloud user id and reloads them through
 * `getFromLocalDB`, which also fills the cache. The static `core` bean supplies Redis access and
 * configuration to all of these. `insertTerm`, `updateUserInfo`, `saveRegionId`,
 * `queryServByServType` and `getUser` read or patch single tables keyed by terminal or user id.
 */
package prod.nebula.cums.module.boss;

import com.bbcvision.webservice.BossClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import prod.nebula.cums.config.CommConstants;
import prod.nebula.cums.config.ErrorCode;
import prod.nebula.cums.core.CoreLoader;
import prod.nebula.cums.module.boss.sequence.SequenceUtils;
import prod.nebula.cums.module.cscs.dto.ActivationInfo;
import prod.nebula.cums.module.cscs.dto.Term;
import prod.nebula.cums.module.cscs.dto.Userinfo;
import prod.nebula.cums.module.cscs.vod.XMLParseUtil;
import prod.nebula.cums.util.ApplicationContextHelper;
import prod.nebula.cums.util.SQLCommand;

public class UserManage {
	private static final Logger logger = LoggerFactory.getLogger(UserManage.class);

	/**
	 * Resolved once, when the class is initialized, and shared by every instance; activation,
	 * default-service lookup and `generateUser` read Redis and config through it.
	 */
	private static CoreLoader core = (CoreLoader) ApplicationContextHelper.getBean("core");
	
	/**
	 * Attaches a terminal row to the active user that owns this terminal id, without duplicating
	 * an existing live row.
	 */
	public void insertTerm(Term term) throws SQLException{		
		SQLCommand sqlbean = new SQLCommand();	
		String querySql="select cloud_user_id from CSS_USER_INFO where term_id=?"
			+" and user_status>0";			
			// The owning user is the first `CSS_USER_INFO` row for the terminal with `user_status`
			// above zero; its id is written literally into the insert below.
			String cloudUserId = sqlbean.getFirstRecord(querySql, term.getTermId());
			String query_term = "select cloud_user_id from CSS_USER_TERM_INFO where term_id=?"
				+" and term_type=? and status>0";
				String userid = sqlbean.getFirstRecord(query_term, term.getTermId(), term.getTermType());
				logger.info("userid=" + userid);
					// A blank result means no live row exists yet for this terminal id and type
					// pair, so the insert runs; if a row exists, the table is left untouched.
					if(StringUtils.isBlank(userid)){
						StringBuffer termSQL = new StringBuffer("INSERT INTO CSS_USER_TERM_INFO(record_id,cloud_user_id,term_id,term_ability,term_type,status,create_date) VALUES (");
						// The record id comes from the "TERMID" sequence; the new row gets status
						// 1 and the current time.
						termSQL.append(getTermRecordId()+",");						
						termSQL.append(cloudUserId+",");						
						termSQL.append("?,");						
						termSQL.append("?,");						
						termSQL.append("?,");						
						termSQL.append("1,now())");
						logger.info("termSQL="+termSQL.toString());
						// The bind order matches the `term_id`, `term_ability` and `term_type`
						// columns of the insert.
						sqlbean.execInsert(termSQL.toString(), term.getTermId(), term.getTermAbility(), term.getTermType());
					}			
	}
	
	/**
	 * Copies the index URL and the activation user id, profile and key onto the row with this
	 * cloud user id. `getActInfo()` must be non-null, because both the log line and the binds
	 * dereference it.
	 */
	public void updateUserInfo(Userinfo userinfo) throws SQLException {
		SQLCommand sqlbean = new SQLCommand();	
		logger.info("【CUMS】:用户标识cloud_user_id=" + userinfo.getCloudUserId()+";getXUSERID "+userinfo.getActInfo().getXUSERID());
		String updateSql="update  CSS_USER_INFO  set "
			+"index_url=?"
			+" , op_user_id=?, "
		+ " user_profile=?"
		+",auth_key=?"
		+" where cloud_user_id=? ";
		try {
			sqlbean.execUpdate(updateSql, userinfo.getIndexUrl(), userinfo.getActInfo().getXUSERID(),
					userinfo.getActInfo().getXUSERPROFILE(), userinfo.getActInfo().getKEY(), userinfo.getCloudUserId());
		} catch (Exception e) {
			e.printStackTrace();
			// Precise rethrow: the method signature still only declares `SQLException`, so callers
			// see that or an unchecked exception after the stack trace is printed.
			throw e;
		}		
	}

	/**
	 * Builds a `Userinfo` from the active (`user_status` 1) user row for the terminal, attaches
	 * all of that user's active terminals and caches it per terminal. If several rows match, each
	 * is built and cached in turn and the last one is returned. It returns null when there is no
	 * row.
	 */
	public Userinfo getFromLocalDB(Term interm) throws SQLException {
		CoreLoader core = (CoreLoader) ApplicationContextHelper.getBean("core");
			SQLCommand sqlbean = new SQLCommand();			
			String sqlstr = "SELECT v.cloud_user_id,v.op_id,v.region_id,v.area_id,v.def_serv_type," +
					"v.user_agent,v.term_model,v.term_id,v.op_user_id,v.user_profile,v.auth_region_id," +
					"v.reserve,v.auth_key,v.auth_seq,v.index_url FROM CSS_USER_INFO v WHERE v.user_status =1"
					+" AND v.term_id=?";
			List rsList = sqlbean.getRecord(sqlstr, interm.getTermId());
			Userinfo userinfo = null;
			if (null != rsList && rsList.size() > 0) {
				for (int k = 0; k < rsList.size(); k++) {
					Object[] rsObjArr = (Object[]) rsList.get(k);
					userinfo = new Userinfo();
					// Array positions follow the select list; column 0 is read without a null
					// check, and column 1 (`op_id`) is never copied.
					userinfo.setCloudUserId(rsObjArr[0].toString());
					logger.debug("【CUMS】:用户标识cloud_user_id=" + userinfo.getCloudUserId());
					if (null != rsObjArr[2]) userinfo.setRegionId(rsObjArr[2].toString());
					if (null != rsObjArr[3]) userinfo.setAreaId(rsObjArr[3].toString());						
					if (null != rsObjArr[4]) userinfo.setDefaultServType(rsObjArr[4].toString());
					ActivationInfo actInfo = new ActivationInfo();
					if (null != rsObjArr[5]) actInfo.setUSERAGENT(rsObjArr[5].toString());
					if (null != rsObjArr[6]) actInfo.setXTERMINALMODEL(rsObjArr[6].toString());
					if (null != rsObjArr[7]) actInfo.setXTERMID(rsObjArr[7].toString());
					if (null != rsObjArr[8]) actInfo.setXUSERID(rsObjArr[8].toString());
					if (null != rsObjArr[9]) actInfo.setXUSERPROFILE(rsObjArr[9].toString());
					if (null != rsObjArr[10]) actInfo.setXREGIONID(rsObjArr[10].toString());
					if (null != rsObjArr[11]) actInfo.setXRESERVE(rsObjArr[11].toString());
					if (null != rsObjArr[12]) actInfo.setKEY(rsObjArr[12].toString());
					if (null != rsObjArr[13]) actInfo.setSEQUENCE(rsObjArr[13].toString());
					if (null != rsObjArr[14]) userinfo.setIndexUrl(rsObjArr[14].toString());
					userinfo.setActInfo(actInfo);
											
					// The terminal list is looked up by the cloud user id just read, so it can
					// hold terminals other than the one passed in.
					String termSql = "SELECT b.term_id,b.term_type,b.term_ability FROM CSS_USER_TERM_INFO b WHERE b.cloud_user_id = "
						+ userinfo.getCloudUserId()
						+" AND b.status =1";
					List rsListTerm = sqlbean.getRecord(termSql);
					if (null != rsListTerm && rsListTerm.size() > 0) {
						for (int i = 0; i < rsListTerm.size(); i++) {
							Object[] termObjArr = (Object[]) rsListTerm.get(i);
							Term term = new Term();
							term.setTermId(termObjArr[0].toString());
							term.setTermType(termObjArr[1].toString());
							term.setTermAbility(termObjArr[2].toString());
							logger.info("【CUMS】:终端标识term_id=" + term.getTermId());
							userinfo.getTerm().add(term);
						}
					}
									
					//放至缓存中
					if (userinfo.getTerm()!=null && userinfo.getTerm().size()>0){
						for (int i=0;i<userinfo.getTerm().size();i++){
							Term term = userinfo.getTerm().get(i);
							core.getRedisInterface().putObject("CUMS_"+term.getTermType()+"_"+term.getTermId(), userinfo);
						}
					}
				}
				return userinfo;
			}else{
				return userinfo;
			}
	}
	
	/**
	 * Activates a terminal by sending a GET request to the activation URL and parsing the XML
	 * reply. It returns a map with "userinfo" (a `Userinfo`) and "retmsg" (a `StringBuffer`
	 * holding an HTML fieldset). The connect timeout is fixed at 400 ms; the read timeout is the
	 * caller's value in milliseconds.
	 */
	public Map<String, Object> getFromBoss(String stb_id, String termtype, String activeurl, String regionid,
			String serialNo,int AAAConnectionTimeOut) {
		Map<String, Object> retMap = new HashMap<String, Object>();
		Userinfo userinfo = new Userinfo();
		ActivationInfo actInfo = new ActivationInfo();		
		StringBuffer retMsg = new StringBuffer();
		actInfo.setACTIVEURL(activeurl);
		retMsg.append("<fieldset align='left'><legend><b>&nbsp;&nbsp;激活结果</b></legend>");
		retMsg.append("<font color='red'><b>1、激活地址："+activeurl+"</b></font>"+"<br>");					
		try {		
			URL getUrl = new URL(activeurl);
			HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
			connection.setConnectTimeout(400);
			connection.setReadTimeout(AAAConnectionTimeOut);
			connection.setRequestProperty("User-Agent","Wasu/1.0(BBCV)");
			// Only the terminal id and the cloud flag carry values; the other identity headers go
			// out empty.
			connection.setRequestProperty("X-TERMINAL-MODEL","");
			connection.setRequestProperty("X-TERMINAL-ID",stb_id);
			connection.setRequestProperty("X-USER-ID","");
			connection.setRequestProperty("X-USERPROFILE","");
			connection.setRequestProperty("X-REGION-ID","");
			connection.setRequestProperty("X-CLOUD","1");
			
			connection.connect();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuffer sb = new StringBuffer();
			String lines;
			while ((lines = reader.readLine()) != null) {
				// Lines are joined with no separator, so the parsed body has no line breaks.
				lines = new String(lines.getBytes("UTF-8"), "UTF-8");
				sb.append(lines);
			}
			reader.close();
			connection.disconnect();
			String[] res = null;
			// A reply that doesn't contain "<?xml" is recorded as result "9", and `res` stays
			// null, so the failure branch below runs.
			if (sb.toString().indexOf("<?xml") < 0){
				userinfo.setResult("9");
			}else{
				res = XMLParseUtil.getActiveDataFromXML(sb.toString());
			}
		
			// On failure the returned `Userinfo` holds only a result code and no `ActivationInfo`,
			// so `saveUser` would return null for it.
			if(null == res || !res[0].equals("0")){
				if (null != res) userinfo.setResult(res[0]);
				retMsg.append("<font color='red'><b>2、激活失败:返回码["+userinfo.getResult()+"]</b></font><br>");	
			}else{
				// On success a fresh `Userinfo` is used. The code reads `res` indexes 0 to 7 as:
				// code, user id, profile, key, index URL, return URL, TSG URL and DVB menu URL.
				userinfo = new Userinfo();				
				userinfo.setResult(res[0]);
				retMsg.append("<font color='red'><b>2、激活成功：返回码["+res[0]+"]</b></font><br>");	
				actInfo.setKEY(res[3]);
				actInfo.setXTERMID(stb_id);
				actInfo.setXUSERID(res[1]);
				actInfo.setXUSERPROFILE(res[2]);
				actInfo.setSEQUENCE(core.getConfig().getAuthSequence());
				actInfo.setUSERAGENT("Wasu/1.0(BBCV)");
				actInfo.setXTERMINALMODEL("UTC Active ");
				
				userinfo.setIndexUrl(res[4]);
				actInfo.setRETURNURL(res[5]);
				actInfo.setTSGURL(res[6]);
				actInfo.setDVBMENUURL(res[7]);
				actInfo.setINDEXURL(res[4]);
				// The area key is the second '#'-separated token of the profile, e.g. "x#0571#y"
				// gives "0571". A profile ending in a single '#' splits to one token, and the
				// index error that follows is reported through the generic catch.
				String orgi_area = res[2];	
				if(orgi_area.contains("#")){
					String[] sarray = orgi_area.split("#");
					orgi_area = sarray[1];			
				}
				// The area id is looked up in Redis under the `AREAMAP` prefix, falling back to
				// `DEF_AREAID`; a blank region parameter then takes the area id.
				String areaid = core.getRedisInterface().getValue(CommConstants.AREAMAP+orgi_area);
				if(StringUtils.isBlank(areaid))areaid=CommConstants.DEF_AREAID;				
				userinfo.setAreaId(areaid);
				
				if(StringUtils.isBlank(regionid))regionid=areaid;
				userinfo.setRegionId(regionid);
				
				// The per-area default service type comes from Redis; if it is blank, the
				// configured default service is used.
				String defServType = core.getRedisInterface().getValue(CommConstants.DEFSERVERMAP+areaid);
				String defService =core.getConfig().getDefService();
				if(StringUtils.isBlank(defServType ))defServType = defService;
				userinfo.setDefaultServType(defServType );
				userinfo.setActInfo(actInfo);				
			}
		} catch (UnsupportedEncodingException e) {
				retMsg.append("<font color='red'><b>2、激活失败 </b></font><br>");
				retMsg.append("<font color='red'>&nbsp;&nbsp;&nbsp;ERROR【CUMS】-【错误码-"+ErrorCode.CHARACTER_CHANGE_ERROR+"】，激活验证-字符集转换错误 ，"+e.getMessage()+",term_id="+ stb_id+"  serialNo = "+serialNo+"</font><br>");
		}catch (IOException e) {
			retMsg.append("<font color='red'><b>2、激活失败 </b></font><br>");
			retMsg.append("<font color='red'>&nbsp;&nbsp;&nbsp;ERROR【CUMS】-【错误码-"+ErrorCode.AAA_CONNECT_ERROR+"】，激活验证-无法连接服务："+activeurl+",term_id="+ stb_id+"  serialNo = "+serialNo+"</font><br>");
		} catch (Exception e) {
			retMsg.append("<font color='red'><b>2、激活失败 </b></font><br>");
			retMsg.append("<font color='red'>&nbsp;&nbsp;&nbsp;ERROR【CUMS】-【错误码-"+ErrorCode.AAA_XML_ERROR+"】，激活验证-激活 验证出错："+",term_id="+  stb_id+"  serialNo = "+serialNo+"</font><br>");
		}
		// The fieldset is closed on every path that reaches here, success or failure.
		retMsg.append("</fieldset>");	
		retMap.put("userinfo", userinfo);
		retMap.put("retmsg", retMsg);
		return retMap;
	}
	
	/**
	 * Produces the same map shape as `getFromBoss`, but activates through `BossClient`. Return
	 * codes "2" and "0" both count as success. The client call sits outside the try, so its
	 * exceptions reach the caller.
	 */
	public Map<String, Object> getFromBossOld(String stb_id, 
			String activeurl, String regionid,
			String serialNo) {
		Map<String, Object> retMap = new HashMap<String, Object>();
		StringBuffer retMsg = new StringBuffer();
		Userinfo userinfo = new Userinfo();
		
		ActivationInfo actInfo = new ActivationInfo();		
		actInfo.setACTIVEURL(activeurl);
		BossClient bossClient = new BossClient();
		Map<String, String> outDto = bossClient.callOssRequest(stb_id,activeurl);
		retMsg.append("<fieldset align='left'><legend><b>&nbsp;&nbsp;激活结果</b></legend>");
		retMsg.append("<font color='red'><b>1、激活地址："+activeurl+"</b></font>"+"<br>");					
		try {		
			String retCode = outDto.get("returnCode");
			// A missing "returnCode" raises a `NullPointerException` here; it is caught below, and
			// the result is then left unset.
			if (retCode.equals("2") || retCode.equals("0")) {	
				retMsg.append("<font color='red'><b>2、激活成功：返回码["+retCode+"]</b></font><br>");	
				actInfo.setKEY(outDto.get("password"));
				actInfo.setXTERMID(stb_id);
				actInfo.setXUSERID(outDto.get("userId"));
				actInfo.setXUSERPROFILE(outDto.get("userProfile"));
				actInfo.setSEQUENCE(core.getConfig().getAuthSequence());
				actInfo.setUSERAGENT("Wasu/1.0(BBCV)");
				actInfo.setXTERMINALMODEL("BOSS");		

				String orgi_area = outDto.get("userProfile");	
				if(orgi_area.contains("#")){
					String[] sarray = orgi_area.split("#");
					orgi_area = sarray[1];			
				}
				String areaid = core.getRedisInterface().getValue(CommConstants.AREAMAP+orgi_area);
				if(StringUtils.isBlank(areaid))areaid=CommConstants.DEF_AREAID;				
				userinfo.setAreaId(areaid);
				
				if(StringUtils.isBlank(regionid))regionid=areaid;
				userinfo.setRegionId(regionid);
				
				String defServType = core.getRedisInterface().getValue(CommConstants.DEFSERVERMAP+areaid);
				String defService =core.getConfig().getDefService();
				if(StringUtils.isBlank(defServType ))defServType = defService;
				userinfo.setDefaultServType(defServType );
				userinfo.setActInfo(actInfo);				
			}else{
				// Unlike `getFromBoss`, a failed activation still attaches the `ActivationInfo`,
				// which holds only the activation URL.
				userinfo.setActInfo(actInfo);				
				retMsg.append("<font color='red'><b>2、激活失败：返回码["+retCode+"]</b></font><br>");	
			}
			// The raw return code is stored on both branches, so callers can tell "0" from "2".
			userinfo.setResult(retCode);
		} catch (Exception e) {
			retMsg.append("<font color='red'><b>2、激活失败 </b></font><br>");
			retMsg.append("<font color='red'>&nbsp;&nbsp;&nbsp;ERROR【CUMS】-【错误码-"+ErrorCode.AAA_CONNECT_ERROR+"】，激活验证-激活 验证出错："+",term_id="+  stb_id+"  serialNo = "+serialNo+"</font><br>");
		}
		retMsg.append("</fieldset>");	
		retMap.put("userinfo", userinfo);
		retMap.put("retmsg", retMsg);
		return retMap;
	}

	/**
	 * Sets the region on every `CSS_USER_INFO` row whose terminal id matches the activation
	 * terminal id; the stack trace is printed and the exception rethrown.
	 */
	public void saveRegionId(Userinfo userinfo) throws SQLException {
		ActivationInfo actInfo = userinfo.getActInfo();
		SQLCommand sqlbean = new SQLCommand();	
		StringBuffer sqlupdate = new StringBuffer("update CSS_USER_INFO set region_id=? where term_id=?");		
		try {
			sqlbean.execUpdate(sqlupdate.toString(), userinfo.getRegionId(), actInfo.getXTERMID());
		} catch (Exception e1) {
			e1.printStackTrace();
			throw e1;
		}
	}
	
	/**
	 * Replaces all stored data for the terminal and returns the reloaded user. It returns null
	 * when there is no activation info, when no server matches the default service type (checked
	 * before anything is deleted) or when an insert fails. The term list must hold at least one
	 * entry, because index 0 is used.
	 */
	public Userinfo saveUser(Userinfo userinfo){
		ActivationInfo actInfo = userinfo.getActInfo();
		if (null == actInfo) return null;
		String termid = actInfo.getXTERMID();
		SQLCommand sqlbean = new SQLCommand();	
		StringBuffer sqldel = new StringBuffer("DELETE FROM CSS_USER_INFO WHERE term_id=?");		
		StringBuffer sqlsb = new StringBuffer(
		"INSERT INTO CSS_USER_INFO(cloud_user_id,user_status,area_id,region_id,term_model,def_serv_type,user_agent,term_id," +
		"user_profile,op_user_id,auth_region_id,reserve,auth_key,auth_seq) VALUES (");
		// One id from the "USERID" sequence links the user, terminal and service-order rows.
		long appUserid = getCloudUserId();
		sqlsb.append(appUserid+",");	
		sqlsb.append("1,");	
		sqlsb.append("?,");	
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?,");
		sqlsb.append("?)");
		// the statement carries auth_key, so only the terminal is logged
		logger.debug("【CUMS】-新增云用户SQL:term_id="+termid);
		Term term = userinfo.getTerm().get(0);
		
		StringBuffer sqltermdel = new StringBuffer("DELETE FROM CSS_USER_TERM_INFO WHERE term_id=?");		
		StringBuffer termSQL = new StringBuffer("INSERT INTO CSS_USER_TERM_INFO(record_id,cloud_user_id,term_id,term_ability,term_type,status,create_date) VALUES (");
		termSQL.append(getTermRecordId()+",");						
		termSQL.append(appUserid+",");						
		termSQL.append("?,");						
		termSQL.append("?,");						
		termSQL.append("?,");						
		termSQL.append("1,now())");				
		logger.debug("【CUMS】-新增终端SQL:"+termSQL.toString());
		// The sentinel "-1" from `queryServByServType` means no active server has this type.
		String servID = queryServByServType(userinfo.getDefaultServType());		
		StringBuffer servSQL = new StringBuffer("INSERT INTO CSS_SERV_ORDER(record_id,cloud_user_id,serv_id,serv_acct,status) VALUES (");
		if(!servID.equals("-1")){			
			// The service-order record id is also drawn from the "TERMID" sequence, so its numbers
			// interleave with the terminal record ids.
			servSQL.append(getTermRecordId()+",");						
			servSQL.append(appUserid+",");						
			servSQL.append(servID+",");						
			// `serv_acct` is bound to the terminal id when the insert runs.
			servSQL.append("?,");						
			servSQL.append("1)");													
			logger.debug("【CUMS】-订购默认服务SQL:"+servSQL.toString());
		}else{
			logger.error("【CUMS】服务类型未定义！，错误码-【"+ErrorCode.SERV_TYPE_UNDEFINED +"】");	
			return null;
		}			
		// The two deletes are attempted independently, and a failure in either is only printed, so
		// the inserts still run.
		try {
			sqlbean.execUpdate(sqldel.toString(), termid);
		} catch (Exception e1) {
			e1.printStackTrace();			
		}
		try {
			sqlbean.execUpdate(sqltermdel.toString(), termid);
		} catch (Exception e1) {
			e1.printStackTrace();			
		}
		try {
			sqlbean.execInsert(sqlsb.toString(), userinfo.getAreaId(), userinfo.getRegionId(), actInfo.getXTERMINALMODEL(),
					userinfo.getDefaultServType(), actInfo.getUSERAGENT(), termid, actInfo.getXUSERPROFILE(), actInfo.getXUSERID(),
					actInfo.getXREGIONID(), actInfo.getXRESERVE(), actInfo.getKEY(), actInfo.getSEQUENCE());
			// The terminal row uses the first term's ability and type, with the terminal id taken
			// from the activation info.
			sqlbean.execInsert(termSQL.toString(), termid, term.getTermAbility(), term.getTermType());
			sqlbean.execInsert(servSQL.toString(), termid);
			// Reloading through `getFromLocalDB` returns the stored form and writes it to the
			// Redis cache; the user row was inserted with status 1, so the active-user query finds
			// it.
			userinfo = getFromLocalDB(term);
			logger.info("【CUMS】新增BOSS用户数据写入数据库操作成功！");	
			return userinfo;
		} catch (SQLException e) {
			logger.error("【CUMS】新增BOSS用户数据写入数据库报错！,错误码:"+ErrorCode.BOSSUSER_INSERTDB_ERROR);
			return null;
		}
		
	}	
	
	public long getCloudUserId(){
		return SequenceUtils.getInstance().getNextKeyValue("USERID");		
	}
	
	public long getTermRecordId(){
		return SequenceUtils.getInstance().getNextKeyValue("TERMID");		
	}
	
	/**
	 * Returns the first non-null `serv_id` of an active server with this type. It returns "-1"
	 * when there are no rows, when every value is null or when the query fails.
	 */
	public String queryServByServType(String servType){
		SQLCommand sqlbean = new SQLCommand();
		String sqlstr = "SELECT serv_id FROM CSS_SERVER_INFO WHERE status=1 AND serv_type='"+servType+"'";			
		List rsList;
		try {
			rsList = sqlbean.getRecord(sqlstr);
			if (null != rsList && rsList.size() > 0) {
				for (int k = 0; k < rsList.size(); k++) {
					Object[] rsObjArr = (Object[]) rsList.get(k);
					if (null != rsObjArr[0]) return rsObjArr[0].toString();
				}
				return "-1";
			}else{
				return "-1";
			}
		} catch (SQLException e) {
			logger.error("【CUMS】SQL语句根据serv_type查询serv_id报错！");
			return "-1";
		}
		
	}
	
	/**
	 * Builds an unsaved `Userinfo` for a single terminal, with fixed region and area values and
	 * the configured auth sequence; no database or activation call is made.
	 */
	public Userinfo generateUser(Term t){
		Userinfo userinfo = new Userinfo();
		List<Term> terms = new ArrayList<Term>();
		terms.add(t);
		userinfo.setTerm(terms);
		ActivationInfo actInfo = new ActivationInfo();
		actInfo.setXREGIONID("0x2795");
		actInfo.setXTERMID(t.getTermId());
		actInfo.setSEQUENCE(core.getConfig().getAuthSequence());
		userinfo.setActInfo(actInfo);
		userinfo.setAreaId("3011");
		return userinfo;
	}
	
	/**
	 * Returns the cloud user id of the active user for this terminal, or "-1" when there is none
	 * or the query fails.
	 */
	public String getUser(String termId){
		SQLCommand sqlbean = new SQLCommand();
		String sqlstr = "select cloud_user_id from CSS_USER_INFO where term_id=? and user_status=1";			
		List rsList;
		try {
			rsList = sqlbean.getRecord(sqlstr, termId);
			if (null != rsList && rsList.size() > 0) {
				for (int k = 0; k < rsList.size(); k++) {
					Object[] rsObjArr = (Object[]) rsList.get(k);
					if (null != rsObjArr[0]) return rsObjArr[0].toString();
				}
				return "-1";
			}else{
				return "-1";
			}
		} catch (SQLException e) {
			logger.error("【CUMS】SQL语句根据serv_type查询serv_id报错！");
			return "-1";
		}
	}
}
