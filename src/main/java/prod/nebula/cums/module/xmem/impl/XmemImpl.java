/*
 * Wraps an xmemcached MemcachedClient behind XMEMInterface to store strings and string lists under
 * keys. Each method first checks the key with StringUtil.assertNotNull and then calls the client.
 * Any exception is logged with the key and swallowed, so callers get false, null or the current
 * local value instead. Most writes use expiry 0, meaning no expiry; addValueForLock is the only
 * method that takes a timeout from the caller.
 */
package prod.nebula.cums.module.xmem.impl;

import java.util.ArrayList;
import java.util.List;

import net.rubyeye.xmemcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import prod.nebula.cums.core.executor.XMEMInterface;
import prod.nebula.cums.util.StringUtil;

public class XmemImpl implements XMEMInterface {
	private final Logger logger = LoggerFactory.getLogger(getClass());
	
	private MemcachedClient memcachedClient = null;
	
	/**
	 * A null client is logged and rejected here, so the other methods can use the field without
	 * checking it.
	 */
	public XmemImpl(MemcachedClient memcachedClient) throws Exception {
		if(memcachedClient == null ){
			logger.error("\r\n【XMEM】初始化参数异常");
			throw new Exception("【XMEM】客户端对象为空");
		}
		this.memcachedClient = memcachedClient;
	}

	@Override
	public boolean addValue(String key, String value) {
		try {
			if(!StringUtil.assertNotNull(key) || !StringUtil.assertNotNull(value)){
				return false;
			}
			// add succeeds only when the key is absent; otherwise replace overwrites the existing
			// entry, so together they create or update the key.
			if(memcachedClient.add(key, 0, value)) {
				return true;
			}
			return memcachedClient.replace(key, 0, value);
		} catch (Exception e) {
			logger.error(
					new StringBuilder("\r\n【XMEM】增加键值信息异常 key = ").append(key).append(" value = ").append(value).toString());
			return false;
		}
	}

	@Override
	public boolean addListValue(String key, List<String> value) {
		try {
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			// Only the key is checked; the list goes through the same add-then-replace sequence
			// without validation.
			if (memcachedClient.add(key, 0, value)) {
				return true;
			}
			return memcachedClient.replace(key, 0, value);
		} catch (Exception e) {
			logger.error(new StringBuilder("\r\n【XMEM】增加键值信息异常 key = ").append(key)
					.append(" value = ").append(value).toString());
			return false;
		}
	}

	@Override
	public boolean delValue(String key) {
		try {
			if(!StringUtil.assertNotNull(key)){
				return false;
			}
			return memcachedClient.delete(key);
			
		} catch (Exception e) {
			logger.error(
					new StringBuilder("\r\n【XMEM】删除 键值信息异常 key = ").append(key).toString());
		}
		
		return false;
	}

	@Override
	public boolean repValue(String key, String value) {
		try {
			if(!StringUtil.assertNotNull(key)){
				return false;
			}
			// replace writes only when the key already exists, so a missing key returns false
			// instead of being created.
			return memcachedClient.replace(key, 0, value);
			
		} catch (Exception e) {
			logger.error(
					new StringBuilder("\r\n【XMEM】替换 键值信息异常 key = ").append(key).toString());
			return false;
		}
	}

	@Override
	public boolean repListValue(String key, List<String> value) {
		try {
			if(!StringUtil.assertNotNull(key)){
				return false;
			}
			return memcachedClient.replace(key, 0, value);
			
		} catch (Exception e) {
			logger.error(
					new StringBuilder("\r\n【XMEM】替换 键值信息异常 key = ").append(key).toString());
			return false;
		}
	}
    
	@Override
	public String getValue(String key) {
		// Stays null when the key is blank, the entry is missing or the client call throws.
		String value = null ;
		try {
			if(!StringUtil.assertNotNull(key)){
				return value;
			}
			value = memcachedClient.get(key);
			
		} catch (Exception e) {
			logger.error(
					new StringBuilder("\r\n【XMEM】删除 键值信息异常 key = ").append(key).toString());
		}
		return value;
	}
	
	@Override
	public List<String> getListValue(String key) {
		// This empty list is returned only for a blank key or an exception; a missing key makes
		// get return null, which replaces it.
		List<String> value = new ArrayList<String>();
		try {
			if (!StringUtil.assertNotNull(key)) {
				return value;
			}
			value = memcachedClient.get(key);

		} catch (Exception e) {
			logger.error(new StringBuilder("\r\n【XMEM】获取缓存数据信息异常 key = ").append(key).toString());
		}
		return value;
	}
	
	@Override
	public boolean addValueForLock(String key ,int timeoutTime,String value) {
		try {
			// A negative timeout is refused. Zero gives an entry that lasts until delValueForLock
			// removes it.
			if(!StringUtil.assertNotNull(key) || timeoutTime < 0 ){
				return false;
			}
			// add fails while the key exists, so for a given key only one caller gets true until
			// the entry expires or is deleted.
			return memcachedClient.add(key, timeoutTime, value);
		} catch (Exception e) {
			logger.error(
					new StringBuilder("\r\n【XMEM】增加键值信息异常 key = ").append(key).append(" value = ").append(value).toString());
			return false;
		}
	}

	@Override
	public boolean delValueForLock(String key) {
		try {
			if(!StringUtil.assertNotNull(key)){
				return false;
			}
			return memcachedClient.delete(key);
			
		} catch (Exception e) {
			logger.error(
					new StringBuilder("\r\n【XMEM】删除 键值信息异常 key = ").append(key).toString());
		}
		
		return false;
	}
	
	@Override
	public String getValueForLock(String key) {
		try {
			if(!StringUtil.assertNotNull(key)){
				return null;
			}
			return memcachedClient.get(key);
			
		} catch (Exception e) {
			logger.error(
					new StringBuilder("\r\n【XMEM】删除 键值信息异常 key = ").append( key).toString());
			return null;
		}
	}

    @Override
    public boolean flushAll() {
        try {
            // Clears every item on the connected servers, not just keys written by this class.
            memcachedClient.flushAll();
            return true;
        } catch (Exception e) {
            logger.error("\r\n【XMEM】初始化缓存 异常.");
            return false;
        }
    }
}
