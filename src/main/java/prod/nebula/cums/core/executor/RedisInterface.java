package prod.nebula.cums.core.executor;

/**
 * The Redis cache of CUMS.
 */
public interface RedisInterface {

	/**
	 * Stores value under key so that it reads back as the same object; false when it is not stored.
	 */
	boolean putObject(String key, Object value);

	/**
	 * The string at key, null when there is none.
	 */
	String getValue(String key);
}
