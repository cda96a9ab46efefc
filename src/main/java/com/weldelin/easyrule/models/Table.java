package com.weldelin.easyrule.models;

/**
 * 被检测的数据表：错误代码与表说明
 */
public class Table {
	private String errCode;
	/**
	 * Prefixes every message BascdbCheckImp builds for a field of this table.
	 */
	private String comment;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
