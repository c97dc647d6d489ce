/*
 * Redis client built once from the host and port in CoreLoader's configuration. putObject
 * Java-serializes a value and stores the bytes under the UTF-8 bytes of the key. getValue reads a
 * key through Jedis's string API. Each call borrows a connection from the pool and gives it back
 * by closing it at the end of the try block.
 */
package prod.nebula.cums.module.redis;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import prod.nebula.cums.core.CoreLoader;
import prod.nebula.cums.core.executor.RedisInterface;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Redis client on cums.redisserver.ip and cums.redisserver.port; methods log client exceptions and
 * return false or null instead of throwing.
 */
public class RedisImpl implements RedisInterface {
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Shared by all calls on this instance; it is created in the constructor and never replaced.
	 */
	private final JedisPool pool;

	public RedisImpl() {
		pool = new JedisPool(CoreLoader.getConfig().getRedisIp(), CoreLoader.getConfig().getRedisPort());
	}

	/**
	 * Stores the Java serialized form of value, with no expiry.
	 */
	@Override
	public boolean putObject(String key, Object value) {
		try (Jedis jedis = pool.getResource()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The inner try closes the stream before toByteArray, so the serialized bytes are
			// complete when read.
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(value);
			}
			// The key's UTF-8 bytes are used, which is the same encoding CumsTestBase.cached reads
			// back with.
			jedis.set(key.getBytes(StandardCharsets.UTF_8), bytes.toByteArray());
			return true;
		} catch (Exception e) {
			logger.error("\r\n【REDIS】存储对象异常 key = " + key, e);
			return false;
		}
	}

	@Override
	public String getValue(String key) {
		try (Jedis jedis = pool.getResource()) {
			// Uses the String API, so the stored bytes come back decoded as text.
			return jedis.get(key);
		} catch (Exception e) {
			logger.error("\r\n【REDIS】读取键值异常 key = " + key, e);
			return null;
		}
	}
}
