package prod.nebula.cums.module.boss.sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sequences kept in KEYTABLE (key_name, key_value), such as USERID and TERMID.
 */
public class SequenceUtils {
	private static final Logger logger = LoggerFactory.getLogger(SequenceUtils.class);

	private static final SequenceUtils instance = new SequenceUtils();

	public static SequenceUtils getInstance() {
		return instance;
	}

	/**
	 * Adds one to the key's value in a single statement and returns the new value; throws when
	 * the database can't be reached or the key is not in KEYTABLE.
	 */
	public long getNextKeyValue(String keyName) {
		try (Connection conn = DBUtils.makeConnection();
				PreparedStatement update = conn.prepareStatement(
						"UPDATE KEYTABLE SET key_value = LAST_INSERT_ID(key_value + 1) WHERE key_name = ?")) {
			update.setString(1, keyName);
			if (update.executeUpdate() == 0) {
				throw new IllegalStateException("KEYTABLE has no key " + keyName);
			}
			try (ResultSet rs = conn.createStatement().executeQuery("SELECT LAST_INSERT_ID()")) {
				rs.next();
				return rs.getLong(1);
			}
		} catch (Exception e) {
			logger.error("【CUMS】获取序列值报错！key=" + keyName, e);
			throw new IllegalStateException(e);
		}
	}
}
