/*
 * Serializable user record that UserAuth fills from the operator's answer or the local database,
 * then hands to UserManage to save. The terminal list and the nested ActivationInfo travel with it
 * when the whole object is Java-serialized into Redis.
 */
package prod.nebula.cums.module.cscs.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A CUMS user, as stored in CSS_USER_INFO and cached in Redis.
 */
public class Userinfo implements Serializable {
	/**
	 * Kept at 1L so Redis entries written earlier still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String cloudUserId;
	private String regionId;
	private String areaId;
	private String defaultServType;
	private String indexUrl;
	private String result; // the operator's result code
	/**
	 * Must stay Serializable, or caching a user whose actInfo is set fails.
	 */
	private ActivationInfo actInfo;
	/**
	 * Starts as an empty list so UserAuth.saveNewUser can add the request's terminal directly, and
	 * hasTermType can loop over it without a null check.
	 */
	private List<Term> term = new ArrayList<Term>();

	public String getCloudUserId() {
		return cloudUserId;
	}

	public void setCloudUserId(String cloudUserId) {
		this.cloudUserId = cloudUserId;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getDefaultServType() {
		return defaultServType;
	}

	public void setDefaultServType(String defaultServType) {
		this.defaultServType = defaultServType;
	}

	public String getIndexUrl() {
		return indexUrl;
	}

	public void setIndexUrl(String indexUrl) {
		this.indexUrl = indexUrl;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public ActivationInfo getActInfo() {
		return actInfo;
	}

	public void setActInfo(ActivationInfo actInfo) {
		this.actInfo = actInfo;
	}

	/**
	 * Never null.
	 */
	public List<Term> getTerm() {
		return term;
	}

	public void setTerm(List<Term> term) {
		this.term = term;
	}
}
