/*
 * Request object sent over the socket link: a transaction ID, the data and an optional file name.
 */
package com.weldelin.easyloan.linkeasy.meta;

import java.io.Serializable;

/**
 * 报文: 交易编号、交易数据, 及同一交易先发送的文件的名称 (发送端填写); 经socket以Java序列化传送
 */
public class MessageVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageId;

	private BaseBusinessVO dataVO;

	/**
	 * LinkEasyMessageServiceImpl.send overwrites this with the name of the file last sent on the
	 * calling thread, or with null. Any value the caller set is lost.
	 */
	private String fileName;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public BaseBusinessVO getDataVO() {
		return dataVO;
	}

	public void setDataVO(BaseBusinessVO dataVO) {
		this.dataVO = dataVO;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
