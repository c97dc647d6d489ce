/*
 * Wraps an xmemcached client to offer string and object storage with add, replace, put, get,
 * delete, existence and flush operations. Objects are turned into byte arrays by ObjectUtil before
 * storing, and getObject turns them back, so object methods expect the byte form that the store
 * methods produce. The put methods call the add method first and fall back to the replace method.
 * Blank keys or values are refused before the client is touched. Client exceptions are caught and
 * logged, then reported as false, an empty string or null rather than thrown.
 */
package prod.nebula.cums.module.xmem.impl;

import net.rubyeye.xmemcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import prod.nebula.cums.core.executor.COMXMEMInterface;
import prod.nebula.cums.util.ObjectUtil;
import prod.nebula.cums.util.StringUtil;

/**
 * @类描述：基于XMEM 的内存实现类
 */
public class CommonXmemImpl implements COMXMEMInterface{

	/**
	 * Created per instance from the runtime class, so a subclass logs under its own name.
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	//客户端对象
	private MemcachedClient memcachedClient = null;
	
	/**
	 * Description: 构造函数
	 * @param memcachedClient 客户端对象
	 * @throws Exception 客户端对象为空
	 */
	public CommonXmemImpl(MemcachedClient memcachedClient) throws Exception {
		// A null client is refused at construction, so every later method can use the field
		// without a null check.
		if (memcachedClient == null) {
			logger.error("\r\n【XMEM】初始化参数异常");
			throw new Exception("【XMEM】客户端对象为空");
		}
		this.memcachedClient = memcachedClient;
	}

	/**
	 * Description: put数据类型为String
	 * @param key 键值信息
	 * @param value 需要存入内存的value
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#addValue(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean addValue(String key, String value) {
		// Every exception, including client timeouts and interruptions, ends in the catch below,
		// so callers only see false and must read the error log for the cause.
		try {
			logger.debug("\r\n【XMEM】增加键值信息 key = " + key + " value = " + value);
			// 键值信息不为空
			if (StringUtil.assertNotNull(key)
					&& StringUtil.assertNotNull(value)) {
				// 先添加键值信息，已存在则进行替换操作
				if(!memcachedClient.add(key, 0, value)) {
			    	// Memcached add only stores an absent key and replace only stores an existing
			    	// one, so together they act as an upsert with expiry 0 (never expire); if the
			    	// key is deleted between the two calls, replace returns false.
			    	return memcachedClient.replace(key, 0, value);
			    }
				return true;
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = "
						+ key + " value = " + value);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】增加键值信息异常 key = "+ key + " value = " + value);
		}
		return false;
	}

	/**
	 * Description: 删除key
	 * @param key 键值信息
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#delValue(java.lang.String)
	 */
	@Override
	public boolean delValue(String key) {
		// The result is the client's delete answer, false for a key that was not in the cache as
		// well as for a blank key or an error.
		try {
			logger.debug("\r\n【XMEM】删除键值信息 key = " + key);
			// 键值信息不能为空
			if (StringUtil.assertNotNull(key)) {
			    return memcachedClient.delete(key);
			} else {
				logger.debug("\r\n【XMEM】key为空，不执行删除 键值信息操作 key = " + key);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】删除 键值信息异常 key = "+ key);
		}
		return false;
	}

	/**
	 * Description: 更新key
	 * @param key 键值
	 * @param value 新value
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#repValue(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean repValue(String key, String value) {
		// Unlike addValue, this never creates a key: for an absent key replace returns false and
		// nothing is stored.
		try {
			logger.debug("\r\n【XMEM】更新键值信息 key = " + key + " value = " + value);
			// 键值信息不为空
			if (StringUtil.assertNotNull(key)
					&& StringUtil.assertNotNull(value)) {
			    return memcachedClient.replace(key, 0, value);
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = "
						+ key + " value = " + value);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】更新键值信息异常 key = "+ key + " value = " + value);
		}
		return false;
	}

	/**
	 * Description: 获取value值
	 * @param key
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#getValue(java.lang.String)
	 */
	@Override
	public String getValue(String key) {
		// A blank key and a client error both yield the empty string, so callers cannot tell them
		// apart from an empty stored value by the return alone.
		try {
			logger.debug("\r\n【XMEM】获取键值信息 key = "+ key);
			if (StringUtil.assertNotNull(key)) {
				// The raw cached object goes through StringUtil.ToBeString, so what a missing key
				// yields depends on that helper.
				return StringUtil.ToBeString(memcachedClient.get(key));
			} else {
				logger.debug("\r\n【XMEM】key为空，不执行获取 键值信息操作 key = "+ key);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】获取 键值信息异常 key = "+ key);
		}
		return "";
	}

	/**
	 * Description: 判断该key是否存在于缓存中
	 * @param key
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#isKeyInCache(java.lang.String)
	 */
	@Override
	public boolean isKeyInCache(String key) {
		try {
			logger.debug("\r\n【XMEM】判断键值是否在缓存中 key = "+ key);
			// The get call is skipped for a blank key because of short-circuit evaluation; the
			// method is true only when the cache returns a non-null value, and that value is
			// fetched and then dropped.
			if (StringUtil.assertNotNull(key) && memcachedClient.get(key) != null) {
				logger.debug("\r\n【XMEM】缓存中有相关数据 key = " + key);
				return true;
			} else {
				// Reached both for a blank key and for a key with no cached value.
				logger.debug("\r\n【XMEM】key为空 key = " + key);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】判断键值是否在缓存中 异常 {}",e.getMessage());
		}
		logger.debug("\r\n【XMEM】缓存中无相关数据 key = "+ key);
		return false;
	}

	/**
	 * @Description: put数据类型为对象
	 * @param key
	 * @param value
	 */
	@Override
	public boolean addObject(String key, Object value) {
		// Same add-then-replace upsert as addValue, but the value is serialized by
		// ObjectUtil.ObjectToByte and stored as a byte array, which getObject requires.
		try {
			logger.debug("\r\n【XMEM】增加键值信息 key = " + key + " value = " + value);
			// 键值信息不为空
			if (StringUtil.assertNotNull(key) && null != value) {
				// 先添加键值信息，已存在则进行替换操作
				if(!memcachedClient.add(key, 0, ObjectUtil.ObjectToByte(value))) {
			    	// The value is serialized a second time here; a serialization failure lands in
			    	// the catch and gives false.
			    	return memcachedClient.replace(key, 0, ObjectUtil.ObjectToByte(value));
			    }
				return true;
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = " + key + " value = " + value);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】增加键值信息异常 key = "+ key + " value = " + value);
		}
		return false;
	}
	
	/**
	 * @Description: 增加对象键值信息，已存在则替换
	 * @param key
	 * @param value
	 */
	public boolean addIncreObject(String key, Object value) {
		// Same steps as addObject(String, Object), and not declared as an interface override, so
		// it is only reachable through this class type.
		try {
			logger.debug("\r\n【XMEM】增加键值信息 key = " + key + " value = " + value);
			// 键值信息不为空
			if (StringUtil.assertNotNull(key) && null != value) {
				// 先添加键值信息，已存在则进行替换操作
				if(!memcachedClient.add(key, 0, ObjectUtil.ObjectToByte(value))) {
			    	return memcachedClient.replace(key, 0, ObjectUtil.ObjectToByte(value));
			    }
				return true;
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = " + key + " value = " + value);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】增加键值信息异常 key = "+ key + " value = " + value);
		}
		return false;
	}

	/**
	 * Description:  删除key
	 * @param key 键值信息
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#delObject(java.lang.String)
	 */
	@Override
	public boolean delObject(String key) {
		// Identical to delValue, since strings and objects share the one key space in the cache.
		try {
			logger.debug("\r\n【XMEM】删除键值信息 key = " + key);
			// 键值信息不能为空
			if (StringUtil.assertNotNull(key)) {
			    return memcachedClient.delete(key);
			} else {
				logger.debug("\r\n【XMEM】key为空，不执行删除 键值信息操作 key = " + key);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】删除 键值信息异常 key = "+ key);
		}
		return false;
	}

	/**
	 * Description: 更新key
	 * @param key 键值
	 * @param value 新Object
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#repObject(java.lang.String, java.lang.Object)
	 */
	@Override
	public boolean repObject(String key, Object value) {
		// Replace only; an absent key gives false and is not created.
		try {
			logger.debug("\r\n【XMEM】更新键值信息 key = " + key + " value = " + value);
			// 键值信息不为空
			if (StringUtil.assertNotNull(key) && null != value) {
			    return memcachedClient.replace(key, 0, ObjectUtil.ObjectToByte(value));
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = "
						+ key + " value = " + value);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】更新键值信息异常 key = "+ key + " value = " + value);
		}
		return false;
	}

	/**
	 * Description: 获取value值
	 * @param key
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#getObject(java.lang.String)
	 */
	@Override
	public Object getObject(String key) {
		// Returns null for a blank key, a missing key, a zero-length array or any error, so null
		// alone does not say which case happened.
		try {
			logger.debug("\r\n【XMEM】获取键值信息 key = "+ key);
			if (StringUtil.assertNotNull(key)) {
				// A value not stored as a byte array, such as a string from addValue, fails this
				// cast; the catch turns that into null.
				byte[] retObj = (byte[])memcachedClient.get(key);
				if(null == retObj || retObj.length <= 0) {
					logger.debug("\r\n【XMEM】key为空，不执行获取 键值信息操作 key = "+ key);
					return null;
				} else {
					return ObjectUtil.ByteToObject(retObj);
				}
			} else {
				logger.debug("\r\n【XMEM】key为空，不执行获取 键值信息操作 key = "+ key);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】获取 键值信息异常 key = "+ key);
		}
		return null;
	}

	/**
	 * Description: 判断该key是否存在于缓存中
	 * @param key
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#isObjectInCache(java.lang.String)
	 */
	@Override
	public boolean isObjectInCache(String key) {
		try {
			logger.debug("\r\n【XMEM】判断键值是否在缓存中 key = "+ key);
			// Same check as isKeyInCache; it does not check that the value is a byte array, so a
			// string stored under the key also counts.
			if (StringUtil.assertNotNull(key) && memcachedClient.get(key) != null) {
				logger.debug("\r\n【XMEM】缓存中有相关数据 key = " + key);
				return true;
			} else {
				logger.debug("\r\n【XMEM】key为空 key = " + key);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】判断键值是否在缓存中 异常 {}",e.getMessage());
		}
		logger.debug("\r\n【XMEM】缓存中无相关数据 key = "+ key);
		return false;
	}

	/**
	 * Description:put数据类型为String
	 * @param key 键值信息
	 * @param value 需要存入内存的value
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#putValue(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean putValue(String key, String value) {
		// addValue already tries replace after a failed add, so repValue here runs only when
		// addValue returned false, for example for blank input, which repValue refuses as well, or
		// a failed replace.
		try {
			logger.debug("\r\n【XMEM】put键值信息 key = " + key + " value = " + value);
			// 先增加键值信息
			if(addValue(key, value)) {
				logger.debug("\r\n【XMEM】put键值信息结束 key = " + key + " value = " + value);
				return true;
			}
			// 若原先已经存在，则直接更新key的值
			if(repValue(key, value)) {
				logger.debug("\r\n【XMEM】put键值信息结束 key = " + key + " value = " + value);
				return true;
			}
		}catch(Exception e) {
			logger.error("\r\n【XMEM】put键值信息异常 key = " + key + " value = " + value);
		}
		logger.debug("\r\n【XMEM】put键值信息失败 key = " + key + " value = " + value);
		return false;
	}
	
	/**
	 * Description:put数据类型为Object
	 * @param key 键值信息
	 * @param value 需要存入内存的value
	 * @see prod.nebula.cums.core.executor.COMXMEMInterface#putObject(java.lang.String, java.lang.Object)
	 */
	@Override
	public boolean putObject(String key, Object value) {
		// Same order as putValue, on the object methods; repObject is tried only after addObject
		// returned false.
		try {
			logger.debug("\r\n【XMEM】put键值信息 key = " + key + " value = " + value);
			// 先增加键值信息
			if(addObject(key, value)) {
				logger.debug("\r\n【XMEM】put键值信息结束 key = " + key + " value = " + value);
				return true;
			}
			// 若原先已经存在，则直接更新key的值
			if(repObject(key, value)) {
				logger.debug("\r\n【XMEM】put键值信息结束 key = " + key + " value = " + value);
				return true;
			}
		}catch(Exception e) {
			logger.error("\r\n【XMEM】put键值信息异常 key = " + key + " value = " + value);
		}
		logger.debug("\r\n【XMEM】put键值信息失败 key = " + key + " value = " + value);
		return false;
	}

	/**
	 * With an expiry, only add is tried and there is no replace fallback, so an existing key gives
	 * false and keeps its old value and expiry.
	 */
	@Override
	public boolean addValue(String key, int exp, String value) {
		try {
			logger.debug("\r\n【XMEM】增加键值信息 key = " + key + " value = " + value + "exp = " + exp);
			// 键值信息不为空且exp >= 0
			if (StringUtil.assertNotNull(key)
					&& StringUtil.assertNotNull(value) && exp >= 0) {
				// 添加键值信息 exp过期时间，单位为秒，为 0 表示这个 item 永远不会过期
			    return memcachedClient.add(key, exp, value);
			} else {
				logger.debug("\r\n【XMEM】key value key 为空，不执行增加键值信息操作 key = "
						+ key + " value = " + value + "exp = " + exp);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】增加键值信息异常 key = "+ key + " value = " + value + "exp = " + exp);
		}
		return false;
	}

	/**
	 * A negative exp is refused before the client is called; exp is passed on as memcached
	 * seconds, 0 meaning no expiry.
	 */
	@Override
	public boolean repValue(String key, int exp, String value) {
		try {
			logger.debug("\r\n【XMEM】更新键值信息 key = " + key + " value = " + value + "exp = " + exp);
			// 键值信息不为空
			if (StringUtil.assertNotNull(key) 
					&& StringUtil.assertNotNull(value) && exp >= 0) {
			    return memcachedClient.replace(key, exp, value);
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = "
						+ key + " value = " + value + "exp = " + exp);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】更新键值信息异常 key = "+ key + " value = " + value + "exp = " + exp);
		}
		return false;
	}

	/**
	 * Example: putValue("k", 60, "v") with "k" present: add returns false, then replace stores "v"
	 * with a 60 second expiry and the result is true.
	 */
	@Override
	public boolean putValue(String key, int exp, String value) {
		try {
			logger.debug("\r\n【XMEM】put键值信息 key = " + key + " value = " + value + "exp = " + exp);
			// 先增加键值信息
			if(addValue(key, exp, value)) {
				logger.debug("\r\n【XMEM】put键值信息结束 key = " + key + " value = " + value + "exp = " + exp);
				return true;
			}
			// 若原先已经存在，则直接更新key的值
			if(repValue(key, exp, value)) {
				logger.debug("\r\n【XMEM】put键值信息结束 key = " + key + " value = " + value + "exp = " + exp);
				return true;
			}
		}catch(Exception e) {
			logger.error("\r\n【XMEM】put键值信息异常 key = " + key + " value = " + value + "exp = " + exp);
		}
		logger.debug("\r\n【XMEM】put键值信息失败 key = " + key + " value = " + value + "exp = " + exp);
		return false;
	}

	/**
	 * Object form of addValue(String, int, String): the byte array is only stored if the key is
	 * absent.
	 */
	@Override
	public boolean addObject(String key, int exp, Object value) {
		try {
			logger.debug("\r\n【XMEM】增加键值信息 key = " + key + " value = " + value + "exp = " + exp);
			// 键值信息不为空且exp >= 0
			if (StringUtil.assertNotNull(key)
					&& null != value && exp >= 0) {
				// 添加键值信息 exp过期时间，单位为秒，为 0 表示这个 item 永远不会过期
				// 注意Object
			    return memcachedClient.add(key, exp, ObjectUtil.ObjectToByte(value));
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = " + key + " value = " + value + "exp = " + exp);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】增加键值信息异常 key = "+ key + " value = " + value + "exp = " + exp);
		}
		return false;
	}
	
	/**
	 * The replace fallback here is the timed repObject, so both steps use the same exp.
	 */
	@Override
	public boolean putObject(String key, int exp, Object value) {
		try {
			logger.debug("\r\n【XMEM】put键值信息 key = " + key + " value = " + value + "exp = " + exp);
			// 先增加键值信息
			if(addObject(key, exp, value)) {
				logger.debug("\r\n【XMEM】put键值信息结束 key = " + key + " value = " + value + "exp = " + exp);
				return true;
			}
			// 若原先已经存在，则直接更新key的值
			if(repObject(key, exp, value)) {
				logger.debug("\r\n【XMEM】put键值信息结束 key = " + key + " value = " + value + "exp = " + exp);
				return true;
			}
		}catch(Exception e) {
			logger.error("\r\n【XMEM】put键值信息异常 key = " + key + " value = " + value + "exp = " + exp);
		}
		logger.debug("\r\n【XMEM】put键值信息失败 key = " + key + " value = " + value + "exp = " + exp);
		return false;
	}
	
	/**
	 * Refuses a null value or negative exp; otherwise serializes and replaces, which fails for an
	 * absent key.
	 */
	@Override
	public boolean repObject(String key, int exp, Object value) {
		try {
			logger.debug("\r\n【XMEM】更新键值信息 key = " + key + " value = " + value + "exp = " + exp);
			// 键值信息不为空
			if (StringUtil.assertNotNull(key) 
					&& null != value && exp >= 0) {
			    return memcachedClient.replace(key, exp, ObjectUtil.ObjectToByte(value));
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = "
						+ key + " value = " + value + "exp = " + exp);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】更新键值信息异常 key = "+ key + " value = " + value + "exp = " + exp);
		}
		return false;
	}

	/**
	 * Clears every item on the servers this client is connected to, not just keys written through
	 * this class; true means the call raised no exception.
	 */
	@Override
	public boolean flushAll() {
		try {
			this.memcachedClient.flushAll();
			return true;
		} catch (Exception e) {
			logger.error("\r\n【XMEM】初始化缓存 异常.");
		}
		return false;
	}
	
	/**
	 * @Description: 增加键值信息，已存在时仅在flag为true时替换
	 * @param key
	 * @param value
	 * @param flag 已存在时是否替换
	 */
	@Override
	public boolean addIncreObject(String key, String value, boolean flag) {
		// Example: with "k" present, addIncreObject("k", "v", false) leaves the old value and
		// returns false, while flag true replaces it and returns the replace result.
		try {
			logger.debug("\r\n【XMEM】增加键值信息 key = " + key + " value = " + value);
			// 键值信息不为空
			if (StringUtil.assertNotNull(key) && StringUtil.assertNotNull(value)) {
				// 先添加键值信息，已存在则按flag决定是否替换
				if(!memcachedClient.add(key, 0, value)) {
					if(flag) {
						return memcachedClient.replace(key, 0, value);
					}
					return false;
			    }
				return true;
			} else {
				logger.debug("\r\n【XMEM】key value 为空，不执行增加键值信息操作 key = " + key + " value = " + value);
			}
		} catch (Exception e) {
			logger.error("\r\n【XMEM】增加键值信息异常 key = "+ key + " value = " + value);
		}
		return false;
	}

}
