package com.bbcvision.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in, kept in stubs/: a small replacement of the client of the operator's BOSS web service.
 * It sends the terminal id to the service's URL over plain HTTP (GET, parameter stbId) and reads
 * the reply as properties lines: returnCode, userId, userProfile and password.
 */
public class BossClient {
	private static final Logger logger = LoggerFactory.getLogger(BossClient.class);

	/**
	 * The reply's values by name; empty when the service can't be reached.
	 */
	public Map<String, String> callOssRequest(String stbId, String url) {
		Map<String, String> outDto = new HashMap<String, String>();
		try {
			String sep = url.contains("?") ? "&" : "?";
			HttpURLConnection connection = (HttpURLConnection) new URL(
					url + sep + "stbId=" + URLEncoder.encode(stbId, "UTF-8")).openConnection();
			connection.setConnectTimeout(1000);
			connection.setReadTimeout(5000);
			Properties reply = new Properties();
			try (InputStream in = connection.getInputStream()) {
				reply.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
			for (String name : reply.stringPropertyNames()) {
				outDto.put(name, reply.getProperty(name));
			}
		} catch (IOException e) {
			logger.error("【BOSS】调用BOSS服务失败 url = " + url + " stbId = " + stbId, e);
		}
		return outDto;
	}
}
