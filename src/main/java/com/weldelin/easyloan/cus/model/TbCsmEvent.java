/*
 * Entity for one customer event row; each field maps to the column named in its comment, and both
 * times use java.sql.Timestamp. TbCsmEventManager and TbCsmEventDao handle it with String keys.
 */
package com.weldelin.easyloan.cus.model;

import java.sql.Timestamp;

import dordalix.base.BaseEntity;

/**
 * 客户事件
 */
public class TbCsmEvent extends BaseEntity {

	/**
	 * Serialization version; instances serialized under a different value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** UUID */
	private String uuid;
	/** TRANSACT_NAME */
	private String transactName;
	/** CREATE_TIME */
	private Timestamp createTime;
	/** UPDATE_TIME */
	private Timestamp updateTime;
	/** TRUNC_NO */
	private Integer truncNo;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getTransactName() {
		return transactName;
	}

	public void setTransactName(String transactName) {
		this.transactName = transactName;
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
	 * Integer rather than int, so an unset value stays null.
	 */
	public Integer getTruncNo() {
		return truncNo;
	}

	public void setTruncNo(Integer truncNo) {
		this.truncNo = truncNo;
	}

}
