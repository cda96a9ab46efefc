/*
 * One received transaction as handed to a service: its ID, its message data and, when present, its
 * file data.
 */
package com.weldelin.easyloan.linkeasy.meta;

/**
 * 一笔交易: 交易编号、报文数据和可选的文件数据
 */
public class BusinessDataVO {

	private String messageID;

	private BaseBusinessVO messageData;

	private BusinessFileDataVo fileData;

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public BaseBusinessVO getMessageData() {
		return messageData;
	}

	public void setMessageData(BaseBusinessVO messageData) {
		this.messageData = messageData;
	}

	/**
	 * True once newFileData has been called.
	 */
	public boolean hasFile() {
		return fileData != null;
	}

	public BusinessFileDataVo getFileData() {
		return fileData;
	}

	/**
	 * 添加文件数据
	 */
	public BusinessFileDataVo newFileData() {
		// Replaces any earlier file data with a new, empty one and returns it for filling.
		fileData = new BusinessFileDataVo();
		return fileData;
	}
}
