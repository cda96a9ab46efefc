/*
 * Holds a dictionary category: a name, a description and a creation Timestamp. Extra string
 * accessors format and parse that time using FORMAT_CREATE_TIME.
 */
package com.weldelin.easyloan.sys.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import dordalix.base.BaseEntity;

/**
 * 数据字典大类（TC_PUB_DIC）
 */
public class TcPubDic extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	//date formats
	public static final String FORMAT_CREATE_TIME = "yyyy-MM-dd";

	/** DIC_NAME */
	private String dicName;
	/** DIC_DESC */
	private String dicDesc;
	/** CREATE_TIME */
	private Timestamp createTime;

	public TcPubDic() {
	}

	public void setDicName(String value) {
		this.dicName = value;
	}

	public String getDicName() {
		return this.dicName;
	}

	public void setDicDesc(String value) {
		this.dicDesc = value;
	}

	public String getDicDesc() {
		return this.dicDesc;
	}

	public String getCreateTimeString() {
		// The pattern keeps only year, month and day, so a round trip through these string
		// accessors loses the time of day.
		return cn.com.git.easy_framework.common.util.DateConvertUtils.format(getCreateTime(), FORMAT_CREATE_TIME);
	}

	public void setCreateTimeString(String value) {
		// The text is parsed into a Timestamp and stored through setCreateTime.
		setCreateTime(cn.com.git.easy_framework.common.util.DateConvertUtils.parse(value, FORMAT_CREATE_TIME, Timestamp.class));
	}

	public void setCreateTime(Timestamp value) {
		this.createTime = value;
	}

	/**
	 * Declared to return Date, but it hands back the stored Timestamp object itself.
	 */
	public Date getCreateTime() {
		return this.createTime;
	}
}
