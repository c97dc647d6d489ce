/*
 * Opens a plain JDBC connection from the shared CoreLoader settings; main uses it to print the
 * first two columns of every KEYTABLE row as a reachability check.
 */
package prod.nebula.cums.module.boss.sequence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import prod.nebula.cums.core.CoreLoader;

public class DBUtils {

	public static Connection makeConnection() {
		Connection conn = null;
		try {
			Class.forName(CoreLoader.getConfig().getDriverClassName());
		} catch (ClassNotFoundException e) {
			// A missing driver class is only printed, and the connect attempt below still runs.
			e.printStackTrace();
		}
		try {
			conn = DriverManager.getConnection(CoreLoader
					.getConfig().getDBUrl(), CoreLoader.getConfig().getDBUser(),
					CoreLoader.getConfig().getDBPassWord());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Null when DriverManager throws; testConnection returns early in that case.
		return conn;
	}
	
	public static void main(String[] args) {
		// Started before testConnection, which reads whatever CoreLoader.getConfig holds at that
		// moment.
		new ClassPathXmlApplicationContext("cumsapi.xml");
		testConnection();
	}

	/**
	 * 打印 KEYTABLE 前两列, 用于检测数据库连接
	 */
	public static void testConnection() {
		Connection conn = makeConnection();
		if (conn == null) return;
		try {
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM KEYTABLE");
			String s1, s2;
			while (rs.next()) {
				s1 = rs.getString(1);
				s2 = rs.getString(2);
				System.out.println(s1 + "\t" + s2);
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs whether or not the query throws, so the connection is closed on both paths.
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
