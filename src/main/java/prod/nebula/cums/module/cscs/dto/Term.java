/*
 * Serializable record of one terminal, its id, type and ability, listed in Userinfo and cached
 * with it.
 */
package prod.nebula.cums.module.cscs.dto;

import java.io.Serializable;

/**
 * A terminal of a user.
 */
public class Term implements Serializable {
	private static final long serialVersionUID = 1L;

	private String termId;
	private String termType;
	/**
	 * UserAuth.getTerm fills this from the configured default, never from the request.
	 */
	private String termAbility;

	public String getTermId() {
		return termId;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}

	public String getTermType() {
		return termType;
	}

	public void setTermType(String termType) {
		this.termType = termType;
	}

	public String getTermAbility() {
		return termAbility;
	}

	public void setTermAbility(String termAbility) {
		this.termAbility = termAbility;
	}
}
