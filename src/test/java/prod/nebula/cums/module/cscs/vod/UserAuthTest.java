/*
 * End-to-end tests of activation and registration through the API from the shared CumsLoader. The
 * checks are on returned lists, CSS_* rows and Redis entries. Tests that change the shared
 * ServerConfiguration (connection type, AAA URLs, default service) restore it in a finally block,
 * so later tests see the usual settings. Each test uses a fresh terminal id, so rows from earlier
 * runs don't interfere.
 */
package prod.nebula.cums.module.cscs.vod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.obmevan.cums.UserInfoInterface;
import com.sun.net.httpserver.HttpServer;

import prod.nebula.cums.CumsTestBase;
import prod.nebula.cums.config.CommConstants;
import prod.nebula.cums.config.ErrorCode;
import prod.nebula.cums.config.ServerConfiguration;
import prod.nebula.cums.core.CoreLoader;
import prod.nebula.cums.module.boss.UserManage;
import prod.nebula.cums.module.cscs.dto.Userinfo;

public class UserAuthTest extends CumsTestBase {

	/**
	 * Nothing listens on port 1, so any request to this URL fails to connect.
	 */
	private static final String UNREACHABLE = "http://127.0.0.1:1/aaa/bossInteraction.do?action=Auth";

	private final UserInfoInterface api = loader.getUserInfoImpl();
	/**
	 * The live configuration object, so setters here change what UserAuth reads.
	 */
	private final ServerConfiguration config = CoreLoader.getConfig();

	private static String joined(List<String> ret) {
		return String.join("\n", ret);
	}

	@Test
	public void firstActivationStoresUserTermAndDefaultServiceAndCachesIt() throws Exception {
		String termId = newTermId();
		List<String> ret = api.userActive(request(termId, "1002"));

		assertEquals(CommConstants.BSA_FRIST_ACTIVE_USERINFO, ret.get(0));
		// The id is the last entry; with one AAA reply the list is [code, message, id].
		String cloudUserId = ret.get(ret.size() - 1);
		// One user row is expected, with op_user_id "U" plus the term id, the requested region
		// 1537 and default service 1001.
		assertEquals(Arrays.asList(Arrays.asList(cloudUserId, "U" + termId, "1537", "1001")),
				rows("SELECT cloud_user_id, op_user_id, region_id, def_serv_type FROM CSS_USER_INFO WHERE term_id=?", termId));
		assertEquals(Arrays.asList(Arrays.asList("1002", "100101")),
				rows("SELECT term_type, term_ability FROM CSS_USER_TERM_INFO WHERE cloud_user_id=?", cloudUserId));
		// First activation also orders service 1, with the terminal id as the account.
		assertEquals(Arrays.asList(Arrays.asList("1", termId)),
				rows("SELECT serv_id, serv_acct FROM CSS_SERV_ORDER WHERE cloud_user_id=?", cloudUserId));
		assertEquals(cloudUserId, ((Userinfo) cached("CUMS_1002_" + termId)).getCloudUserId());
	}

	@Test
	public void repeatActivationKeepsTheUserAndStoresTheNewRegion() throws Exception {
		String termId = newTermId();
		// An empty termtype falls back to the default type. Index 2 holds the id, as on every
		// first activation through one AAA.
		String cloudUserId = api.userActive(request(termId, "")).get(2);
		// Only the regionid changes, from 1537 to 1600.
		List<String> ret = api.userActive(request(termId, "").replace("1537", "1600"));

		assertEquals(CommConstants.BSA_REPEAT_ACTIVE_USERINFO, ret.get(0));
		assertEquals(cloudUserId, ret.get(2));
		assertEquals(Arrays.asList(Arrays.asList(cloudUserId, "1600")),
				rows("SELECT cloud_user_id, region_id FROM CSS_USER_INFO WHERE term_id=?", termId));
	}

	@Test
	public void blankTermidIsRefusedByBothJobs() {
		// Covers both calls: one with a whitespace termid, one with no termid key at all.
		for (List<String> ret : Arrays.asList(api.userActive(request(" ", "1001")), api.userAuth("{\"termtype\":\"1001\"}"))) {
			assertEquals(ErrorCode.ACT_IS_NULL, ret.get(0));
			assertEquals(2, ret.size());
			assertTrue(ret.get(1).contains(ErrorCode.ACT_IS_NULL_MSG));
		}
	}

	@Test
	public void webServicePathActivatesThroughBossClient() throws Exception {
		String termId = newTermId();
		String bossUrl = config.getBossActiveAll();
		// "1" switches UserAuth to the web-service client on bossActiveAll.
		config.setBsaConnType("1");
		try {
			List<String> ret = api.userActive(request(termId, "1001"));
			assertEquals(CommConstants.BSA_FRIST_ACTIVE_USERINFO, ret.get(0));
			// On this path the user row is expected to carry term_model "BOSS" and the hex
			// hashCode of the terminal id as auth_key.
			assertEquals(Arrays.asList(Arrays.asList("BOSS", Integer.toHexString(termId.hashCode()))),
					rows("SELECT term_model, auth_key FROM CSS_USER_INFO WHERE term_id=?", termId));

			// With the web service unreachable, activation stops with FIRST_REG_ERROR; no second
			// service is tried on this path.
			config.setBossActiveAll(UNREACHABLE);
			ret = api.userActive(request(newTermId(), "1001"));
			assertEquals(ErrorCode.FIRST_REG_ERROR, ret.get(0));
		} finally {
			config.setBsaConnType("0");
			config.setBossActiveAll(bossUrl);
		}
	}

	@Test
	public void secondAaaIsAskedWhenTheFirstCantBeReached() throws Exception {
		String hz = config.getBossAuthHz();
		String termId = newTermId();
		// The first AAA fails to connect, so the answer should come from bossAuthTuoZhan. ret is
		// then [code, connect error, FIRST_REG_ERROR text, second reply, id], which is what the
		// index 1 and 2 checks rely on.
		config.setBossAuthHz(UNREACHABLE);
		try {
			List<String> ret = api.userActive(request(termId, "1001"));
			assertEquals(CommConstants.BSA_FRIST_ACTIVE_USERINFO, ret.get(0));
			assertTrue(ret.get(1).contains(ErrorCode.AAA_CONNECT_ERROR));
			assertTrue(ret.get(2).contains(ErrorCode.FIRST_REG_ERROR_MSG));
			assertEquals(1, rows("SELECT 1 FROM CSS_USER_INFO WHERE term_id=?", termId).size());

			// With both URLs unreachable, the result code becomes SECOND_REG_ERROR.
			config.setBossAuthTuoZhan(UNREACHABLE);
			ret = api.userActive(request(newTermId(), "1001"));
			assertEquals(ErrorCode.SECOND_REG_ERROR, ret.get(0));
			assertTrue(joined(ret).contains(ErrorCode.SECOND_REG_ERROR_MSG));
		} finally {
			// Both AAA URLs go back to the saved first URL.
			config.setBossAuthHz(hz);
			config.setBossAuthTuoZhan(hz);
		}
	}

	@Test
	public void undefinedDefaultServiceStoresNothingAndKeepsTheRowsOfAnInactiveUser() throws Exception {
		String termId = newTermId();
		UserManage userManage = new UserManage();
		long userId = userManage.getCloudUserId();
		// An inactive user (user_status 0) already holds this terminal, so the local read finds no
		// active user.
		execute("INSERT INTO CSS_USER_INFO(cloud_user_id,user_status,term_id) VALUES (?,0,?)", userId, termId);
		execute("INSERT INTO CSS_USER_TERM_INFO(record_id,cloud_user_id,term_id,term_ability,term_type,status) VALUES (?,?,?,'100101','1001',1)",
				userManage.getTermRecordId(), userId, termId);
		// An undefined default service makes saving the new user fail, which gives
		// BOSSUSER_INSERTDB_ERROR. The old user and terminal rows must remain, and no new ones are
		// added.
		config.setDefService("9999");
		try {
			assertEquals(ErrorCode.BOSSUSER_INSERTDB_ERROR, api.userActive(request(termId, "1001")).get(0));
			List<List<String>> kept = Arrays.asList(Arrays.asList(String.valueOf(userId)));
			assertEquals(kept, rows("SELECT cloud_user_id FROM CSS_USER_INFO WHERE term_id=?", termId));
			assertEquals(kept, rows("SELECT cloud_user_id FROM CSS_USER_TERM_INFO WHERE term_id=?", termId));
		} finally {
			config.setDefService("1001");
		}
	}

	@Test
	public void registerOfAKnownTerminalAddsANewTermType() throws Exception {
		String termId = newTermId();
		String cloudUserId = api.userActive(request(termId, "1001")).get(2);

		// Registering a new type of a known terminal returns ["0", id]. A second call is expected
		// to return the same and add nothing.
		assertEquals(Arrays.asList("0", cloudUserId), api.userAuth(request(termId, "1005")));
		assertEquals(Arrays.asList("0", cloudUserId), api.userAuth(request(termId, "1005")));
		// The terminal ends up with exactly two types, 1001 and 1005.
		assertEquals(Arrays.asList(Arrays.asList("1001"), Arrays.asList("1005")),
				rows("SELECT term_type FROM CSS_USER_TERM_INFO WHERE term_id=? ORDER BY term_type", termId));
		assertEquals(cloudUserId, ((Userinfo) cached("CUMS_1005_" + termId)).getCloudUserId());
	}

	@Test
	public void terminalIdWithAQuoteIsActivatedUpdatedAndRegistered() throws Exception {
		// A quote in the id has to pass through activation, repeat activation and registration,
		// with every stored value read back intact.
		String termId = newTermId() + "'A";
		String cloudUserId = api.userActive(request(termId, "1001")).get(2);

		assertEquals(CommConstants.BSA_REPEAT_ACTIVE_USERINFO, api.userActive(request(termId, "1001")).get(0));
		assertEquals(Arrays.asList("0", cloudUserId), api.userAuth(request(termId, "1005")));
		assertEquals(Arrays.asList(Arrays.asList(cloudUserId, "U" + termId, "1537")),
				rows("SELECT cloud_user_id, op_user_id, region_id FROM CSS_USER_INFO WHERE term_id=?", termId));
		assertEquals(2, rows("SELECT 1 FROM CSS_USER_TERM_INFO WHERE term_id=?", termId).size());
	}

	@Test
	public void registerOfAnUnknownTerminalActivatesIt() throws Exception {
		String termId = newTermId();
		// An unknown terminal is activated; ret is [first-activation code, message, id].
		List<String> ret = api.userAuth(request(termId, "1001"));
		assertEquals(CommConstants.BSA_FRIST_ACTIVE_USERINFO, ret.get(0));
		assertEquals(Arrays.asList(Arrays.asList(ret.get(2))),
				rows("SELECT cloud_user_id FROM CSS_USER_INFO WHERE term_id=?", termId));
	}

	@Test
	public void queryUserInfoMdbReturnsTheRowsOrNullOnAnSqlError() {
		String termId = newTermId();
		String cloudUserId = api.userActive(request(termId, "1001")).get(2);

		// Raw SQL goes straight through. Rows come back as Object arrays, with cloud_user_id as a
		// Long.
		List<?> rows = (List<?>) api.queryUserInfoMdb("SELECT cloud_user_id, term_id FROM CSS_USER_INFO WHERE term_id='" + termId + "'");
		assertEquals(1, rows.size());
		assertArrayEquals(new Object[] { Long.valueOf(cloudUserId), termId }, (Object[]) rows.get(0));
		// A failing query gives null instead of an exception.
		assertNull(api.queryUserInfoMdb("SELECT nothing FROM NO_SUCH_TABLE"));
	}

	@Test
	public void aaaReplyWithAFailureCodeOrWithoutXmlGivesNoUser() throws Exception {
		// Port 0 lets the system choose a free port. The /xml path answers with a result of 7;
		// every other path answers with the plain text "busy".
		HttpServer aaa = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		aaa.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestURI().getPath().equals("/xml")
					? "<?xml version=\"1.0\"?><activation><result>7</result></activation>" : "busy").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		aaa.start();
		try {
			// An XML reply keeps its result, 7. A reply that is not XML is expected to give result
			// 9. The retmsg must quote the code either way.
			for (String[] reply : new String[][] { { "/xml", "7" }, { "/text", "9" } }) {
				Map<String, Object> retMap = new UserManage().getFromBoss(newTermId(), "1001",
						"http://127.0.0.1:" + aaa.getAddress().getPort() + reply[0], "", "", 1000);
				assertEquals(reply[1], ((Userinfo) retMap.get("userinfo")).getResult());
				assertTrue(retMap.get("retmsg").toString().contains("激活失败:返回码[" + reply[1] + "]"));
			}
		} finally {
			// Stops at once, with no delay, so the port is freed before other tests run.
			aaa.stop(0);
		}
	}
}
