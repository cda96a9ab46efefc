/*
 * Holds the link configuration for the whole process. The single instance is built when the class
 * loads; it reads the class-path properties file and then lays JVM system properties over it.
 * Calling initRegistry again reloads both.
 */
package com.weldelin.easyloan.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 配置注册表: 读取 /com/weldelin/base/cfg/linkeasy.properties (报文链路配置), 系统属性 (-Dkey=value) 覆盖同名键
 */
public class ConfigurationFactory {

	public static final String CONFIG_FILE = "/com/weldelin/base/cfg/linkeasy.properties";

	private static final Logger log = LoggerFactory.getLogger(ConfigurationFactory.class);

	private static final ConfigurationFactory INSTANCE = new ConfigurationFactory();

	/**
	 * Volatile and replaced as a whole, so readers never see a half-loaded set.
	 */
	private volatile Properties registry = new Properties();

	private ConfigurationFactory() {
		initRegistry();
	}

	public static ConfigurationFactory instance() {
		return INSTANCE;
	}

	/**
	 * (重新)读取配置文件
	 */
	public void initRegistry() {
		Properties properties = new Properties();
		InputStream stream = ConfigurationFactory.class.getResourceAsStream(CONFIG_FILE);
		if (stream == null) {
			// A missing file is only logged; the registry then holds system properties alone.
			log.warn("{} not found", CONFIG_FILE);
		} else {
			try {
				// Reads through a UTF-8 Reader, because Properties.load on a raw stream would
				// decode as ISO-8859-1.
				properties.load(new InputStreamReader(stream, "UTF-8"));
			} catch (IOException e) {
				log.error("problem loading " + CONFIG_FILE, e);
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					log.error("could not close " + CONFIG_FILE, e);
				}
			}
		}
		// Copied last, so a -Dkey=value replaces the file's value for the same key.
		properties.putAll(System.getProperties());
		registry = properties;
		log.info("loaded configuration registry from {}", CONFIG_FILE);
	}

	public String getProperty(String key) {
		return registry.getProperty(key);
	}
}
