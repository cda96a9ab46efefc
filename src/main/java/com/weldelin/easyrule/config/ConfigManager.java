package com.weldelin.easyrule.config;

import com.weldelin.easyrule.util.EngineConstants;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：ConfigManager </td>
 * <td class="f14" > 功能说明: </td>
 * <td class="f14" > 读取规则引擎spring配置文件，初始化spring配置类 </td>
 * <table>
 *
 */
public class ConfigManager implements EngineConstants{
	private static transient Logger log = Logger.getLogger(ConfigManager.class);
	private static ApplicationContext context = null;
	public static String cfgfileName;

	/**
	 * Every call returns a new object; only the static context is shared.
	 */
	public static ConfigManager getInstance() {
		return new ConfigManager();
	}

    public Object getBean(String beanName) {
        // The context is built once, on the first call, and then shared by every instance, since
        // getInstance returns a new object each time but the field is static; the class lock keeps
        // two first calls from building it twice.
        synchronized (ConfigManager.class) {
        if (context == null) {
        	// The beans file is looked up on the context class loader and then opened as a
        	// file-system path, so it has to resolve to a plain file rather than an entry inside a
        	// jar.
        	String cfgfilePath=Thread.currentThread().getContextClassLoader().getResource("rules/ruleEngine_beans.xml").getFile();
        	log.debug("The rule engine beans config file is :"+cfgfilePath);
        	// "file:" keeps the path absolute (a plain leading "/" is taken relative to the working directory)
        	context = new FileSystemXmlApplicationContext("file:" + cfgfilePath);
        }
        }
        return context.getBean(beanName);
    }
}
