package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in, kept in stubs/: a plain stand-in of the operator's AAA and BOSS (a sign-in and billing
 * service), not a rebuild of them. An HTTP server on 127.0.0.1 whose answers are made from the
 * terminal id:
 * <ul>
 * <li>/aaa/...: the AAA activation, read by UserManage.getFromBoss and XMLParseUtil; the terminal
 * id comes in the X-TERMINAL-ID header, and without it the result is 1.</li>
 * <li>/boss/...: the BOSS web service, read by BossClient; the terminal id comes in the stbId
 * parameter, and without it the returnCode is 1.</li>
 * </ul>
 * Start: {@code java stubs/standin/OperatorStandIn.java [path of cums_config.properties]}; it
 * listens on the port of boss.authurl.hz there.
 */
public class OperatorStandIn {

	public static void main(String[] args) throws IOException {
		Properties config = new Properties();
		String path = args.length > 0 ? args[0] : "src/main/resources/cums_config.properties";
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
			config.load(reader);
		}
		int port = new URL(config.getProperty("boss.authurl.hz")).getPort();
		start(port);
		System.out.println("operator stand-in on 127.0.0.1:" + port);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/aaa/", exchange -> {
			String termId = exchange.getRequestHeaders().getFirst("X-TERMINAL-ID");
			boolean known = termId != null && !termId.isEmpty();
			String host = "http://127.0.0.1:" + port;
			reply(exchange, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<activation>"
					+ "<result>" + (known ? "0" : "1") + "</result>"
					+ (known ? "<userId>" + userId(termId) + "</userId>"
							+ "<userProfile>" + userProfile(termId) + "</userProfile>"
							+ "<key>" + key(termId) + "</key>"
							+ "<indexUrl>" + host + "/portal/index?term=" + termId + "</indexUrl>"
							+ "<returnUrl>" + host + "/portal/return</returnUrl>"
							+ "<tsgUrl>" + host + "/tsg</tsgUrl>"
							+ "<dvbMenuUrl>" + host + "/dvb/menu</dvbMenuUrl>" : "")
					+ "</activation>\n");
		});
		server.createContext("/boss/", exchange -> {
			String termId = parameter(exchange.getRequestURI(), "stbId");
			reply(exchange, termId == null || termId.isEmpty() ? "returnCode=1\n"
					: "returnCode=0\nuserId=" + userId(termId) + "\nuserProfile=" + userProfile(termId)
							+ "\npassword=" + key(termId) + "\n");
		});
		server.start();
		return server;
	}

	private static String userId(String termId) {
		return "U" + termId;
	}

	private static String userProfile(String termId) {
		return "profile#" + termId;
	}

	private static String key(String termId) {
		return Integer.toHexString(termId.hashCode());
	}

	private static String parameter(URI uri, String name) {
		String query = uri.getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
