/*
 * Builds a memcached client from a Spring XML context when constructed, then loads a module's
 * properties and its XML module descriptor through the two ModuleLoader overrides. Each load
 * method stores its result in the inherited properties or module field and also returns it. When
 * loading throws, the method returns null instead.
 */
package prod.nebula.cums.module.xmem;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import net.rubyeye.xmemcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import prod.nebula.cums.core.CoreLoader;
import prod.nebula.cums.core.common.jaxb.flows.ModuleJAXBSupport;
import prod.nebula.cums.core.common.jaxb.module.Module;
import prod.nebula.cums.core.common.module.ModuleLoader;
import prod.nebula.cums.util.ApplicationContextHelper;
import prod.nebula.cums.util.PropertiesUtil;

/**
 * XMem 模块加载器：创建memcached客户端，并初始化module的常量和module信息
 */
public class XMemModuleLoader extends ModuleLoader {

	public final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * application context 存放 beans
	 */
	private ApplicationContext atx;

	/**
	 * Fetched from the bean named memcachedClient in the xmem context.
	 */
	private	MemcachedClient memcachedClient;


	/**
	 * @return the atx
	 */
	public ApplicationContext getAtx() {
		return atx;
	}

	public MemcachedClient getMemcachedClient() {
		return memcachedClient;
	}

	/**
	 * Loads the xmem spring context; exits the process if that fails.
	 */
	public XMemModuleLoader() {
		try {
			CoreLoader core = (CoreLoader) ApplicationContextHelper
					.getBean("core");
			// The XML path is resolved against the classpath, so the file must be packaged with
			// the module's resources.
			atx = new ClassPathXmlApplicationContext("module/xmem/spring.xml");
			memcachedClient = (MemcachedClient)atx.getBean("memcachedClient");
		} catch (Exception e) {
			logger.info("【XMEM】初始化服务失败");
			logger.error("[XMemModuleLoader]module:xmem load failed", e);
			// Any failure above stops the whole JVM with status 1, so memcachedClient is never left
			// null afterwards.
			System.exit(1);
		}

	}

	@Override
	public Properties loadContants(String moduleCode) {
		Properties cp = null;
		try {
			cp = PropertiesUtil.getInstance().getProperties(
					moduleCode);
			// Assigned only when the lookup does not throw, so a failure keeps the previous
			// properties value.
			this.properties = cp;
		} catch (Exception e) {
			// The exception is logged at info level and swallowed, so callers must handle a null
			// return.
			logger.info("[XMemModuleLoader]loadContants {}", e.getMessage());
		}

		return cp;
	}

	@Override
	public Module loadModuleInfo(String moduleCode) {
		Module mx = null;
		try {
			StringBuffer xmlFile = PropertiesUtil.getInstance()
					.getModelXmlPath(moduleCode);
			File file = new File(xmlFile.toString());
			InputStream xmlInput = new FileInputStream(file);
			// The finally closes the stream even if parsing throws, and the outer catch then logs
			// the error and returns null.
			try {
				mx = ModuleJAXBSupport.getModuleXmlFromXML(xmlInput);
			} finally {
				xmlInput.close();
			}
			// Assigned only after parsing succeeds, so a failed load leaves the earlier module
			// unchanged.
			this.module = mx;
		} catch (Exception e) {
			logger.info("[XMemModuleLoader]loadModuleInfo {}", e.getMessage());
		}

		return mx;
	}

}
