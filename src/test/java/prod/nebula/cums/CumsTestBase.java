package prod.nebula.cums;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;

import com.obmevan.cums.CumsLoader;

import prod.nebula.cums.core.CoreLoader;
import prod.nebula.cums.util.SQLCommand;
import redis.clients.jedis.Jedis;
import standin.OperatorStandIn;

/**
 * Loads the API once, as a caller does, with the operator stand-in on the configured port;
 * MariaDB and Redis come from scripts/services.sh.
 */
public abstract class CumsTestBase {

	protected static CumsLoader loader;

	@BeforeClass
	public static void loadApi() throws Exception {
		if (loader == null) {
			loader = new CumsLoader();
			OperatorStandIn.start(new URL(CoreLoader.getConfig().getBossAuthHz()).getPort());
		}
	}

	/** A terminal id that no earlier run used. */
	protected static String newTermId() {
		return "T" + System.nanoTime();
	}

	protected static String request(String termid, String termtype) {
		return "{\"cmd\":\"active\",\"termid\":\"" + termid + "\",\"termtype\":\"" + termtype
				+ "\",\"regionid\":\"1537\",\"serialno\":\"SN1\"}";
	}

	protected static List<List<Object>> rows(String sql, Object... params) throws Exception {
		List<List<Object>> rows = new ArrayList<List<Object>>();
		for (Object[] record : new SQLCommand().getRecord(sql, params)) {
			List<Object> row = new ArrayList<Object>();
			for (Object value : record) {
				row.add(value == null ? null : value.toString());
			}
			rows.add(row);
		}
		return rows;
	}

	protected static void execute(String sql, Object... params) throws Exception {
		new SQLCommand().execUpdate(sql, params);
	}

	/** The object cached in Redis at key, null when there is none. */
	protected static Object cached(String key) throws Exception {
		try (Jedis jedis = new Jedis(CoreLoader.getConfig().getRedisIp(), CoreLoader.getConfig().getRedisPort())) {
			byte[] bytes = jedis.get(key.getBytes(StandardCharsets.UTF_8));
			if (bytes == null) {
				return null;
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
				return in.readObject();
			}
		}
	}

	/** What the program prints to standard output. */
	protected static String stdout(Runnable program) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			program.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}
}
