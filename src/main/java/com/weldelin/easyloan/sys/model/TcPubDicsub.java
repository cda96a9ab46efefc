/*
 * Holds a dictionary subitem: a name, a description and a creation Timestamp. Extra string
 * accessors format and parse that time using FORMAT_CREATE_TIME.
 */
package com.weldelin.easyloan.sys.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import dordalix.base.BaseEntity;

/**
 * 数据字典小类（TC_PUB_DICSUB）
 */
public class TcPubDicsub extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	//date formats
	public static final String FORMAT_CREATE_TIME = "yyyy-MM-dd";

	/** SUBDIC_NAME */
	private String subdicName;
	/** SUBDIC_DESC */
	private String subdicDesc;
	/** CREATE_TIME */
	private Timestamp createTime;

	public TcPubDicsub() {
	}

	public void setSubdicName(String value) {
		this.subdicName = value;
	}

	public String getSubdicName() {
		return this.subdicName;
	}

	public void setSubdicDesc(String value) {
		this.subdicDesc = value;
	}

	public String getSubdicDesc() {
		return this.subdicDesc;
	}

	public String getCreateTimeString() {
		// Only year, month and day appear in the result, so the time of day is lost when the
		// string is written back.
		return cn.com.git.easy_framework.common.util.DateConvertUtils.format(getCreateTime(), FORMAT_CREATE_TIME);
	}

	public void setCreateTimeString(String value) {
		// Parses the text into a Timestamp and stores it through setCreateTime.
		setCreateTime(cn.com.git.easy_framework.common.util.DateConvertUtils.parse(value, FORMAT_CREATE_TIME, Timestamp.class));
	}

	public void setCreateTime(Timestamp value) {
		this.createTime = value;
	}

	/**
	 * Declared to return Date, but it returns the stored Timestamp object itself.
	 */
	public Date getCreateTime() {
		return this.createTime;
	}
}
