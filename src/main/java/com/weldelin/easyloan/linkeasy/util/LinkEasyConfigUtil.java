/*
 * Reads linkeasy.-prefixed keys through ConfigurationFactory, fetching them again on each call and
 * converting the numeric ones.
 */
package com.weldelin.easyloan.linkeasy.util;

import com.weldelin.easyloan.configuration.ConfigurationFactory;
import com.weldelin.easyloan.linkeasy.meta.MessageServiceVO;

/**
 * 报文链路配置 (ConfigurationFactory 的 linkeasy.* 键)
 */
public class LinkEasyConfigUtil {

	private static String get(String key) {
		return ConfigurationFactory.instance().getProperty("linkeasy." + key);
	}

	/**
	 * 交易编号的配置, 未配置时为null
	 */
	public static Object getMessageConfigInfo(String messageId) {
		// Looked up as linkeasy.message.<id>.service; when that key is missing, no config object
		// is built.
		String serviceName = get("message." + messageId + ".service");
		if (serviceName == null) {
			return null;
		}
		MessageServiceVO vo = new MessageServiceVO();
		vo.setMessageId(messageId);
		vo.setServiceName(serviceName.trim());
		vo.setMessageCloseDown(get("message." + messageId + ".messageCloseDown"));
		return vo;
	}

	public static String getHost() {
		return get("host");
	}

	public static int getPort() {
		// trim tolerates padding; a non-numeric value throws NumberFormatException.
		return Integer.parseInt(get("port").trim());
	}

	/** 连接等待对方的毫秒数 */
	public static int getTimeout() {
		// The value is configured in seconds: 30 gives 30000 ms.
		return Integer.parseInt(get("timeout").trim()) * 1000;
	}

	/** 收到的文件存放目录 */
	public static String getFileDir() {
		return get("fileDir");
	}
}
