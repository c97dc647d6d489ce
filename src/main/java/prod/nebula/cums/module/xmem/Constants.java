package prod.nebula.cums.module.xmem;

/**
 * 常量类
 */
public class Constants {
	
	/**
	 * memcache expire time
	 */
	public static final int MEMEXPTIME = 0; // 过期周期 0表示永不过期
	
	/**
	 * memcache session key prefix
	 */
	public static final String SESSION_HEAD = "CSCSSESSION:";
	
	public static final String CHECK = "CHECK";

	public static final String QAM = "QAM";
	
	public static final String RESID = "RES";
	
	/**
	 * The value is "SGID", not the field name, so reference the constant rather than retyping it.
	 */
	public static final String SG = "SGID";
}
