/*
 * Runs the main methods of CumsLoader, DBUtils and ErrorCode and checks what each prints to
 * standard output. It also checks that values from the configuration file reach CoreLoader.
 */
package prod.nebula.cums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.obmevan.cums.CumsLoader;

import prod.nebula.cums.config.CommConstants;
import prod.nebula.cums.config.ErrorCode;
import prod.nebula.cums.core.CoreLoader;
import prod.nebula.cums.module.boss.sequence.DBUtils;

public class ProgramsTest extends CumsTestBase {

	@Test
	public void configFileReachesCoreLoader() {
		assertEquals("jdbc:mariadb://127.0.0.1:3306/css", CoreLoader.getConfig().getDBUrl());
		// the BOSS web-service URL is read from its own key, boss.activeurl.all
		assertEquals("http://127.0.0.1:18090/boss/services/External2Oss", CoreLoader.getConfig().getBossActiveAll());
	}

	@Test
	public void cumsLoaderMainActivatesTheSampleTerminalThenRepeats() {
		// The first run makes sure the sample terminal exists, so the second run must take the
		// repeat path. Its output lines are the code, then an operator message, and the
		// cloud_user_id of digits last.
		stdout(() -> CumsLoader.main(new String[0]));
		String[] lines = stdout(() -> CumsLoader.main(new String[0])).split("\n");
		assertEquals(CommConstants.BSA_REPEAT_ACTIVE_USERINFO, lines[0]);
		assertTrue(lines[1].contains("激活成功"));
		assertTrue(lines[lines.length - 1].matches("\\d+"));
	}

	@Test
	public void dbUtilsMainPrintsKeyTable() throws Exception {
		String out = stdout(() -> DBUtils.main(new String[0]));
		// Every KEYTABLE row must appear as name, tab, value, newline, and a USERID row must be
		// among them.
		for (List<Object> row : rows("SELECT key_name, key_value FROM KEYTABLE")) {
			assertTrue(out, out.contains(row.get(0) + "\t" + row.get(1) + "\n"));
		}
		assertTrue(out.contains("USERID\t"));
	}

	@Test
	public void errorCodeMainPrintsConnectError() {
		// Only the trimmed output is compared, so trailing line breaks don't matter.
		assertEquals("-1322", stdout(() -> ErrorCode.main(new String[0])).trim());
	}
}
