package prod.nebula.cums.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import prod.nebula.cums.module.boss.sequence.DBUtils;

/**
 * Runs SQL on the CUMS database, a new connection for each statement.
 */
public class SQLCommand {

	/**
	 * The first column of the first row as text, null when there is no row.
	 */
	public String getFirstRecord(String sql) throws SQLException {
		List<Object[]> rows = getRecord(sql);
		if (rows.isEmpty() || rows.get(0)[0] == null) {
			return null;
		}
		return rows.get(0)[0].toString();
	}

	/**
	 * Every row as an array of its column values.
	 */
	public List<Object[]> getRecord(String sql) throws SQLException {
		try (Connection conn = connect(); Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
			int columns = rs.getMetaData().getColumnCount();
			List<Object[]> rows = new ArrayList<Object[]>();
			while (rs.next()) {
				Object[] row = new Object[columns];
				for (int i = 0; i < columns; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			return rows;
		}
	}

	public void execInsert(String sql) throws SQLException {
		execUpdate(sql);
	}

	public void execUpdate(String sql) throws SQLException {
		try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
			stmt.executeUpdate(sql);
		}
	}

	private Connection connect() throws SQLException {
		Connection conn = DBUtils.makeConnection();
		if (conn == null) {
			throw new SQLException("【CUMS】数据库连接失败");
		}
		return conn;
	}
}
