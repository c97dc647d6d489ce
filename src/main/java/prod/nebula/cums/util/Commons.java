package prod.nebula.cums.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * Reads properties files and typed values from them.
 */
public class Commons {

	/**
	 * Loads a properties file from the classpath; throws when it is not there.
	 */
	public static Properties loadPropertiesFile(String name) throws IOException {
		InputStream in = Commons.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new FileNotFoundException("classpath:" + name);
		}
		Properties properties = new Properties();
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		return properties;
	}

	/**
	 * The value of key, or defaultValue when the key is missing or blank.
	 */
	public static int getIntPropertyValue(Properties p, String key, int defaultValue) {
		String value = p.getProperty(key);
		return StringUtils.isBlank(value) ? defaultValue : Integer.parseInt(value.trim());
	}

	public static String getStringPropertyValue(Properties p, String key, String defaultValue) {
		String value = p.getProperty(key);
		return StringUtils.isBlank(value) ? defaultValue : value.trim();
	}
}
