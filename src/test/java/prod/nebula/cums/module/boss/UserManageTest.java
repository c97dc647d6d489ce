/*
 * Tests the KEYTABLE sequences and how UserManage.getFromLocalDB reads a user. Rows are written
 * directly with SQL, and the test then checks which terminals come back and which get cached in
 * Redis.
 */
package prod.nebula.cums.module.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import prod.nebula.cums.CumsTestBase;
import prod.nebula.cums.module.boss.sequence.SequenceUtils;
import prod.nebula.cums.module.cscs.dto.Term;
import prod.nebula.cums.module.cscs.dto.Userinfo;

public class UserManageTest extends CumsTestBase {

	@Test
	public void sequenceGivesIncreasingValuesAndRefusesUnknownKeys() {
		// Two calls in a row must differ by exactly one. An unknown key updates no row, so it must
		// throw IllegalStateException.
		long first = SequenceUtils.getInstance().getNextKeyValue("TERMID");
		assertEquals(first + 1, SequenceUtils.getInstance().getNextKeyValue("TERMID"));
		try {
			SequenceUtils.getInstance().getNextKeyValue("NOSUCHKEY");
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	/**
	 * Gives each CSS_USER_TERM_INFO row its own record_id from UserManage.
	 */
	private static long recordId() {
		return new UserManage().getTermRecordId();
	}

	@Test
	public void getFromLocalDBReadsActiveUserWithItsActiveTermsAndCachesIt() throws Exception {
		String termId = newTermId();
		long userId = new UserManage().getCloudUserId();
		// An active user (user_status 1) whose op_user_id is 'op'.
		execute("INSERT INTO CSS_USER_INFO(cloud_user_id,user_status,area_id,term_id,op_user_id,auth_key) VALUES (?,1,'3301',?,'op','k')",
				userId, termId);
		// Three terminal rows: types 1001 and 1002 are active, and 1003 has status 0.
		execute("INSERT INTO CSS_USER_TERM_INFO(record_id,cloud_user_id,term_id,term_ability,term_type,status) VALUES (?,?,?,'100101','1001',1),(?,?,?,'100101','1002',1),(?,?,?,'100101','1003',0)",
				recordId(), userId, termId, recordId(), userId, termId, recordId(), userId, termId);
		Term term = new Term();
		term.setTermId(termId);

		Userinfo userinfo = new UserManage().getFromLocalDB(term);

		assertEquals(String.valueOf(userId), userinfo.getCloudUserId());
		assertEquals("op", userinfo.getActInfo().getXUSERID());
		// Only the two active terminals are loaded.
		assertEquals(2, userinfo.getTerm().size());
		// Each active terminal is cached under CUMS_<term type>_<term id>; the inactive 1003 gets
		// no entry.
		assertEquals(String.valueOf(userId), ((Userinfo) cached("CUMS_1002_" + termId)).getCloudUserId());
		assertNull(cached("CUMS_1003_" + termId));

		// Once the user's status is 0, no user is returned.
		execute("UPDATE CSS_USER_INFO SET user_status=0 WHERE cloud_user_id=?", userId);
		assertNull(new UserManage().getFromLocalDB(term));
	}
}
