/*
 * Wraps a Properties object and answers key lookups straight from it.
 */
package cn.com.git.easy_framework.common.util;

import java.util.Properties;

/**
 * Properties 的包装类。
 */
public class PropertiesHelper {

	private Properties p;

	public PropertiesHelper(Properties p) {
		this.p = p;
	}

	public String getProperty(String key) {
		return p.getProperty(key);
	}
}
