/*
 * Holds the filter values for a data dictionary query, on top of whatever BaseQuery supplies.
 * Every field starts as null and changes only through its setter. Date fields come in begin and
 * end pairs that describe ranges. toString prints all fields through reflection, one per line.
 */
package com.weldelin.base.commons.vo.query;

import java.io.Serializable;
import java.util.Date;

import dordalix.base.BaseQuery;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 数据字典查询条件
 */
public class SdcQuery extends BaseQuery implements Serializable{

	/**
	 * This matches the value in SecurityMenuQuery; Java checks serialVersionUID separately for
	 * each class, so sharing the number causes no conflict.
	 */
	private static final long serialVersionUID = 3148176768559230877L;

	/* 主键 */
	private String dicId;
	
	/* 字典代码 */
	private String dicNo;
	
	/* 字典名称 */
	private String dicName;	

	/* 父字典代码 */
	private String pdicNo;	

	/* 顺序号 */
	private String orderNo;
	
	/* 版本号 */
	private String verNo;
	
	/* 最后操作人 */
	private String userId;
	
	/* 删除标志 */
	private String delFlag;
	
	/* 创建时间范围 */
	private Date createTimeBegin;
	/**
	 * This is the upper end of the creation range; it can be set or left null independently of
	 * createTimeBegin.
	 */
	private Date createTimeEnd;

	/* 最后更新时间范围 */
	private Date updateTimeBegin;
	/**
	 * This is the upper end of the update range and, like the other bounds, stays null until set.
	 */
	private Date updateTimeEnd;

	/* 截位号 */
	private Double truncNo;
	

	public String getDicId() {
		return this.dicId;
	}

	public void setDicId(String value) {
		this.dicId = value;
	}


	public String getDicNo() {
		return this.dicNo;
	}

	public void setDicNo(String value) {
		this.dicNo = value;
	}

	
	public String getDicName() {
		return this.dicName;
	}

	public void setDicName(String value) {
		this.dicName = value;
	}
	

	public String getPdicNo() {
		return this.pdicNo;
	}

	public void setPdicNo(String value) {
		this.pdicNo = value;
	}

	
	public String getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(String value) {
		this.orderNo = value;
	}

	
	public String getVerNo() {
		return this.verNo;
	}

	public void setVerNo(String value) {
		this.verNo = value;
	}

	
	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	
	public String getDelFlag() {
		return this.delFlag;
	}

	public void setDelFlag(String value) {
		this.delFlag = value;
	}

	
	public Date getCreateTimeBegin() {
		return this.createTimeBegin;
	}

	public void setCreateTimeBegin(Date value) {
		this.createTimeBegin = value;
	}

	public Date getCreateTimeEnd() {
		return this.createTimeEnd;
	}

	public void setCreateTimeEnd(Date value) {
		this.createTimeEnd = value;
	}

	
	public Date getUpdateTimeBegin() {
		return this.updateTimeBegin;
	}

	public void setUpdateTimeBegin(Date value) {
		this.updateTimeBegin = value;
	}

	public Date getUpdateTimeEnd() {
		return this.updateTimeEnd;
	}

	public void setUpdateTimeEnd(Date value) {
		this.updateTimeEnd = value;
	}

	
	/**
	 * The value is a boxed Double, so it is null when unset; SecurityMenuQuery keeps its field of
	 * the same name as a Long.
	 */
	public Double getTruncNo() {
		return this.truncNo;
	}

	public void setTruncNo(Double value) {
		this.truncNo = value;
	}


	@Override
	public String toString() {

		// Under commons-lang reflection, inherited BaseQuery fields are printed as well, while
		// static fields such as serialVersionUID are left out.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);

	}


}
