/*
 * Configuration entry for one transaction ID: the service bean that handles it and its close-down
 * flag.
 */
package com.weldelin.easyloan.linkeasy.meta;

/**
 * 一个交易编号的配置: 处理它的服务bean (IBusinessSocketService) 和 messageCloseDown ("true": 国封日拒绝此交易)
 */
public class MessageServiceVO {

	private String messageId;

	private String serviceName;

	/**
	 * Held as text, not a boolean; null when unset.
	 */
	private String messageCloseDown;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getMessageCloseDown() {
		return messageCloseDown;
	}

	public void setMessageCloseDown(String messageCloseDown) {
		this.messageCloseDown = messageCloseDown;
	}
}
