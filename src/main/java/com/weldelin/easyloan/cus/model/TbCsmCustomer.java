/*
 * Entity for one customer row; each field maps to the column named in its comment, and both times
 * use java.sql.Timestamp. TbCsmCustomerManager and TbCsmCustomerDao move it between the database
 * and callers, with String as the declared key type.
 */
package com.weldelin.easyloan.cus.model;

import java.sql.Timestamp;

import dordalix.base.BaseEntity;

/**
 * 客户
 */
public class TbCsmCustomer extends BaseEntity {

	/**
	 * Serialization version; instances serialized under a different value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** CUS_ID */
	private String cusId;
	/** CUS_NAME */
	private String cusName;
	/** CUS_KIND */
	private String cusKind;
	/** CUS_CLASS */
	private String cusClass;
	/** CERTIFICATE_CODE */
	private String certificateCode;
	/** CREATE_TIME */
	private Timestamp createTime;
	/** UPDATE_TIME */
	private Timestamp updateTime;
	/** TRUNC_NO */
	private Integer truncNo;

	public String getCusId() {
		return cusId;
	}

	public void setCusId(String cusId) {
		this.cusId = cusId;
	}

	public String getCusName() {
		return cusName;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public String getCusKind() {
		return cusKind;
	}

	public void setCusKind(String cusKind) {
		this.cusKind = cusKind;
	}

	public String getCusClass() {
		return cusClass;
	}

	public void setCusClass(String cusClass) {
		this.cusClass = cusClass;
	}

	public String getCertificateCode() {
		return certificateCode;
	}

	public void setCertificateCode(String certificateCode) {
		this.certificateCode = certificateCode;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Integer rather than int, so an unset value stays null instead of 0.
	 */
	public Integer getTruncNo() {
		return truncNo;
	}

	public void setTruncNo(Integer truncNo) {
		this.truncNo = truncNo;
	}

}
