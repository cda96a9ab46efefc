package cn.com.git.easy_framework.common.beanutils;

import java.util.Map;

/**
 * Bean 属性工具类。
 */
public class PropertyUtils {

	private PropertyUtils() {
	}

	/**
	 * Returns the bean's readable properties as a name-to-value map, without "class".
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Map describe(Object bean) {
		try {
			// Any failure from the commons-beanutils describe call is rethrown as
			// IllegalArgumentException, with the bean in the message.
			Map map = org.apache.commons.beanutils.PropertyUtils.describe(bean);
			map.remove("class");
			return map;
		} catch (Exception e) {
			throw new IllegalArgumentException("describe bean failed: " + bean, e);
		}
	}
}
