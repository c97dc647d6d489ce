/*
 * Serializable bean for the operator's AAA or BOSS answer and the request headers, kept inside
 * Userinfo. It is written with the user when RedisImpl.putObject caches a Userinfo. It has only
 * getters and setters. The five URL fields have setters but no getters, so no code reads them back
 * through this class, although they are still carried in the serialized form.
 */
package prod.nebula.cums.module.cscs.dto;

import java.io.Serializable;

/**
 * What the operator's AAA / BOSS answers for a terminal, with the request's headers.
 */
public class ActivationInfo implements Serializable {
	/**
	 * Fixed at 1L, so bytes cached in Redis still read back after a recompile, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field names are upper case and accessors keep the same spelling (getKEY, getXTERMID).
	 * Renaming a field changes the serialized form of cached users.
	 */
	private String KEY;
	private String XTERMID;
	/**
	 * UserManageTest expects this to hold CSS_USER_INFO.op_user_id after
	 * UserManage.getFromLocalDB.
	 */
	private String XUSERID;
	private String XUSERPROFILE;
	private String SEQUENCE;
	private String USERAGENT;
	private String XTERMINALMODEL;
	private String XREGIONID;
	private String XRESERVE;
	/**
	 * The five URL fields from here down are write-only in this class.
	 */
	private String ACTIVEURL;
	private String INDEXURL;
	private String RETURNURL;
	private String TSGURL;
	private String DVBMENUURL;

	public String getKEY() {
		return KEY;
	}

	public void setKEY(String KEY) {
		this.KEY = KEY;
	}

	public String getXTERMID() {
		return XTERMID;
	}

	public void setXTERMID(String XTERMID) {
		this.XTERMID = XTERMID;
	}

	public String getXUSERID() {
		return XUSERID;
	}

	public void setXUSERID(String XUSERID) {
		this.XUSERID = XUSERID;
	}

	public String getXUSERPROFILE() {
		return XUSERPROFILE;
	}

	public void setXUSERPROFILE(String XUSERPROFILE) {
		this.XUSERPROFILE = XUSERPROFILE;
	}

	public String getSEQUENCE() {
		return SEQUENCE;
	}

	public void setSEQUENCE(String SEQUENCE) {
		this.SEQUENCE = SEQUENCE;
	}

	public String getUSERAGENT() {
		return USERAGENT;
	}

	public void setUSERAGENT(String USERAGENT) {
		this.USERAGENT = USERAGENT;
	}

	public String getXTERMINALMODEL() {
		return XTERMINALMODEL;
	}

	public void setXTERMINALMODEL(String XTERMINALMODEL) {
		this.XTERMINALMODEL = XTERMINALMODEL;
	}

	public String getXREGIONID() {
		return XREGIONID;
	}

	public void setXREGIONID(String XREGIONID) {
		this.XREGIONID = XREGIONID;
	}

	public String getXRESERVE() {
		return XRESERVE;
	}

	public void setXRESERVE(String XRESERVE) {
		this.XRESERVE = XRESERVE;
	}

	public void setACTIVEURL(String ACTIVEURL) {
		this.ACTIVEURL = ACTIVEURL;
	}

	public void setINDEXURL(String INDEXURL) {
		this.INDEXURL = INDEXURL;
	}

	public void setRETURNURL(String RETURNURL) {
		this.RETURNURL = RETURNURL;
	}

	public void setTSGURL(String TSGURL) {
		this.TSGURL = TSGURL;
	}

	public void setDVBMENUURL(String DVBMENUURL) {
		this.DVBMENUURL = DVBMENUURL;
	}
}
