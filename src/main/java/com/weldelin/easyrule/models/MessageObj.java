package com.weldelin.easyrule.models;

/**
 * 校验结果信息：规则编号、信息级别(info | warn | err)、信息内容
 */
public class MessageObj {
	/**
	 * RuleService sets this to the id of the rule or condition that produced the message.
	 */
	private String code;
	/**
	 * The SQL checks in RuleService write "successful" or "unsuccessful" here instead of a level.
	 */
	private String messageType;
	private String messageInfo;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getMessageInfo() {
		return messageInfo;
	}

	public void setMessageInfo(String messageInfo) {
		this.messageInfo = messageInfo;
	}
}
