package com.weldelin.easyrule.models;

/**
 * 被检测的字段：最大长度、非法字符、状态(M 必填 / C 条件 / O 可选)、报送类型(N / AN / ANC)
 */
public class Field {
	private String comment;
	/**
	 * Kept as text and parsed with Integer.parseInt at check time, for example "20". A non-numeric
	 * value skips the length check.
	 */
	private String length;
	/**
	 * Every character here is forbidden in the value. Null or empty disables the check.
	 */
	private String notIn;
	/**
	 * Only M, C and O trigger a type check; any other value skips it.
	 */
	private String status;
	private String reportType;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getNotIn() {
		return notIn;
	}

	public void setNotIn(String notIn) {
		this.notIn = notIn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
}
