/*
 * Serves two calls, activation and registration, which take a JSON request. Each builds a Term
 * from it, then checks the local database through UserManage, the operator's services, or both. It
 * then saves or updates the user. The shared ret list is filled as the steps run: every operator
 * reply and error text is appended. At the end, fail or succeed inserts the result code at index
 * 0, and on success the cloud_user_id is added last. For example, a first activation through one
 * AAA gives [code, AAA message, id], which is why the tests read the id at index 2.
 */
package prod.nebula.cums.module.cscs.vod;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import prod.nebula.cums.config.CommConstants;
import prod.nebula.cums.config.ErrorCode;
import prod.nebula.cums.config.ServerConfiguration;
import prod.nebula.cums.core.CoreLoader;
import prod.nebula.cums.module.boss.UserManage;
import prod.nebula.cums.module.cscs.dto.Term;
import prod.nebula.cums.module.cscs.dto.Userinfo;

/**
 * Activation and registration of terminals. Each returns the result code first, then the
 * messages: the operator steps, the error texts and, on success, the user's cloud_user_id.
 */
public class UserAuth {
	private static final Logger logger = LoggerFactory.getLogger(UserAuth.class);

	/**
	 * 用户激活: asks the operator for the terminal's account and stores or updates its user.
	 */
	public static List<String> active(JSONObject json) {
		List<String> ret = new ArrayList<String>();
		Term term = getTerm(json);
		// A blank or missing termid gives exactly [ACT_IS_NULL, error text], the size-2 result the
		// tests check.
		if (term == null) {
			return fail(ret, ErrorCode.ACT_IS_NULL, ErrorCode.ACT_IS_NULL_MSG);
		}
		UserManage userManage = new UserManage();
		Userinfo userinfo = askOperator(userManage, json, term, ret);
		// askOperator has already put the failure code at index 0, so ret is returned as it is.
		if (userinfo == null) {
			return ret;
		}
		String cloudUserId = userManage.getUser(term.getTermId());
		// The code treats "-1" as no stored user for this terminal, so a new one is saved. Any
		// other value is the existing id and takes the repeat path.
		if ("-1".equals(cloudUserId)) {
			return saveNewUser(userManage, userinfo, term, ret);
		}
		logger.info("【CUMS】重复激活用户 cloud_user_id=" + cloudUserId + ",term_id=" + term.getTermId());
		try {
			// The stored id replaces whatever the operator answer carried, so the update and the
			// region save hit the existing row. The tests show a new regionid, such as 1600,
			// replacing 1537.
			userinfo.setCloudUserId(cloudUserId);
			userManage.updateUserInfo(userinfo);
			userManage.saveRegionId(userinfo);
			// Returns the id from a fresh read of the local database, not from the operator
			// answer.
			return succeed(ret, CommConstants.BSA_REPEAT_ACTIVE_USERINFO, userManage.getFromLocalDB(term));
		} catch (SQLException e) {
			logger.error("【CUMS】重复激活用户写入数据库报错！term_id=" + term.getTermId(), e);
			return fail(ret, ErrorCode.BOSSUSER_INSERTDB_ERROR, ErrorCode.BOSSUSER_INSERTDB_ERROR_MSG);
		}
	}

	/**
	 * 用户认证，注册: a known terminal gets its stored user, with this terminal type added; an
	 * unknown one is activated.
	 */
	public static List<String> register(JSONObject json) {
		List<String> ret = new ArrayList<String>();
		Term term = getTerm(json);
		if (term == null) {
			return fail(ret, ErrorCode.ACT_IS_NULL, ErrorCode.ACT_IS_NULL_MSG);
		}
		UserManage userManage = new UserManage();
		try {
			// Registration checks the local database first; the operator is asked only when no
			// user is found.
			Userinfo userinfo = userManage.getFromLocalDB(term);
			if (userinfo == null) {
				userinfo = askOperator(userManage, json, term, ret);
				return userinfo == null ? ret : saveNewUser(userManage, userinfo, term, ret);
			}
			// A new CSS_USER_TERM_INFO row is added only when the user has no terminal of this
			// type yet. Registering the same type twice therefore leaves a single row.
			if (!hasTermType(userinfo, term.getTermType())) {
				userManage.insertTerm(term);
				// Re-read after the insert, so the returned user includes the new terminal.
				userinfo = userManage.getFromLocalDB(term);
			}
			// Success here is [SUCCESS, id] with no operator messages; the tests expect ["0", id].
			return succeed(ret, String.valueOf(CommConstants.SUCCESS), userinfo);
		} catch (SQLException e) {
			logger.error("【CUMS】用户认证读写数据库报错！term_id=" + term.getTermId(), e);
			return fail(ret, ErrorCode.BOSSUSER_INSERTDB_ERROR, ErrorCode.BOSSUSER_INSERTDB_ERROR_MSG);
		}
	}

	/**
	 * The terminal of the request, null when it has no termid.
	 */
	private static Term getTerm(JSONObject json) {
		// optString gives "" for a missing key, so isBlank rejects missing, empty and
		// whitespace-only ids alike.
		String termid = json.optString("termid");
		if (StringUtils.isBlank(termid)) {
			return null;
		}
		String termtype = json.optString("termtype");
		Term term = new Term();
		term.setTermId(termid);
		// A blank termtype falls back to the configured default type.
		term.setTermType(StringUtils.isBlank(termtype) ? CoreLoader.getConfig().getDefTermtype() : termtype);
		term.setTermAbility(CoreLoader.getConfig().getDefTermAbility());
		return term;
	}

	/**
	 * The operator's user for the terminal; null, with the result code put first in ret, when the
	 * operator has none.
	 */
	private static Userinfo askOperator(UserManage userManage, JSONObject json, Term term, List<String> ret) {
		ServerConfiguration config = CoreLoader.getConfig();
		String regionid = json.optString("regionid");
		String serialno = json.optString("serialno");
		// A bsaConnType of "1" selects the web-service client on bossActiveAll. Any other value
		// uses the two AAA URLs in turn.
		if ("1".equals(config.getBsaConnType())) {
			Map<String, Object> retMap = userManage.getFromBossOld(term.getTermId(), config.getBossActiveAll(),
					regionid, serialno);
			ret.add(retMap.get("retmsg").toString());
			Userinfo userinfo = (Userinfo) retMap.get("userinfo");
			// On this path the results "0" and "2" are both accepted; "0" is the only one accepted
			// on the AAA path.
			if ("0".equals(userinfo.getResult()) || "2".equals(userinfo.getResult())) {
				return userinfo;
			}
			fail(ret, ErrorCode.FIRST_REG_ERROR, ErrorCode.FIRST_REG_ERROR_MSG);
			return null;
		}
		// The first AAA is bossAuthHz. If it fails, a FIRST_REG_ERROR line is appended without a
		// code and bossAuthTuoZhan is tried. When both fail, ret becomes [SECOND_REG_ERROR, reply
		// 1, first error, reply 2, second error].
		Userinfo userinfo = getFromAaa(userManage, term, config.getBossAuthHz(), regionid, serialno, ret);
		if (userinfo == null) {
			addError(ret, ErrorCode.FIRST_REG_ERROR, ErrorCode.FIRST_REG_ERROR_MSG);
			userinfo = getFromAaa(userManage, term, config.getBossAuthTuoZhan(), regionid, serialno, ret);
			if (userinfo == null) {
				fail(ret, ErrorCode.SECOND_REG_ERROR, ErrorCode.SECOND_REG_ERROR_MSG);
			}
		}
		return userinfo;
	}

	private static Userinfo getFromAaa(UserManage userManage, Term term, String url, String regionid,
			String serialno, List<String> ret) {
		Map<String, Object> retMap = userManage.getFromBoss(term.getTermId(), term.getTermType(), url, regionid,
				serialno, CoreLoader.getConfig().getBsaConnTimeOut());
		// The reply message is appended whether or not the user is accepted, so every AAA attempt
		// leaves one line in ret.
		ret.add(retMap.get("retmsg").toString());
		Userinfo userinfo = (Userinfo) retMap.get("userinfo");
		return userinfo != null && "0".equals(userinfo.getResult()) ? userinfo : null;
	}

	private static List<String> saveNewUser(UserManage userManage, Userinfo userinfo, Term term, List<String> ret) {
		// The request's terminal is added before saving, so it is stored with the new user.
		userinfo.getTerm().add(term);
		Userinfo saved = userManage.saveUser(userinfo);
		// A null from saveUser means nothing was stored; the tests reach this with an undefined
		// default service.
		if (saved == null) {
			return fail(ret, ErrorCode.BOSSUSER_INSERTDB_ERROR, ErrorCode.BOSSUSER_INSERTDB_ERROR_MSG);
		}
		logger.info("【CUMS】首次激活用户 cloud_user_id=" + saved.getCloudUserId() + ",term_id=" + term.getTermId());
		return succeed(ret, CommConstants.BSA_FRIST_ACTIVE_USERINFO, saved);
	}

	private static boolean hasTermType(Userinfo userinfo, String termType) {
		for (Term t : userinfo.getTerm()) {
			if (termType.equals(t.getTermType())) {
				return true;
			}
		}
		return false;
	}

	private static void addError(List<String> ret, String code, String msg) {
		ret.add("ERROR【CUMS】-【错误码-" + code + "】，" + msg);
	}

	/**
	 * Error text is appended first, then the code is inserted at index 0, which shifts every
	 * earlier message by one.
	 */
	private static List<String> fail(List<String> ret, String code, String msg) {
		addError(ret, code, msg);
		ret.add(0, code);
		return ret;
	}

	/**
	 * The id goes last and the code first, so messages in between keep their order.
	 */
	private static List<String> succeed(List<String> ret, String code, Userinfo userinfo) {
		ret.add(userinfo.getCloudUserId());
		ret.add(0, code);
		return ret;
	}
}
