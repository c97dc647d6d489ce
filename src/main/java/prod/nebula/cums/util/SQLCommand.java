package prod.nebula.cums.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import prod.nebula.cums.module.boss.sequence.DBUtils;

/**
 * Runs SQL on the CUMS database, a new connection for each statement; each ? of the SQL takes the
 * next of the params.
 */
public class SQLCommand {

	/**
	 * The first column of the first row as text, null when there is no row.
	 */
	public String getFirstRecord(String sql, Object... params) throws SQLException {
		List<Object[]> rows = getRecord(sql, params);
		if (rows.isEmpty() || rows.get(0)[0] == null) {
			return null;
		}
		return rows.get(0)[0].toString();
	}

	/**
	 * Every row as an array of its column values.
	 */
	public List<Object[]> getRecord(String sql, Object... params) throws SQLException {
		try (Connection conn = connect(); PreparedStatement stmt = prepare(conn, sql, params); ResultSet rs = stmt.executeQuery()) {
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

	public void execInsert(String sql, Object... params) throws SQLException {
		execUpdate(sql, params);
	}

	public void execUpdate(String sql, Object... params) throws SQLException {
		try (Connection conn = connect(); PreparedStatement stmt = prepare(conn, sql, params)) {
			stmt.executeUpdate();
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object... params) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			stmt.setObject(i + 1, params[i]);
		}
		return stmt;
	}

	private Connection connect() throws SQLException {
		Connection conn = DBUtils.makeConnection();
		if (conn == null) {
			throw new SQLException("【CUMS】数据库连接失败");
		}
		return conn;
	}
}
