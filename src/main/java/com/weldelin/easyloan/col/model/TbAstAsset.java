/*
 * Entity for one collateral asset row; each field maps to the column named in its comment.
 * ASSET_NAME is a CLOB but is held here as a plain String, and both times use java.sql.Timestamp.
 */
package com.weldelin.easyloan.col.model;

import java.sql.Timestamp;

import dordalix.base.BaseEntity;

/**
 * 押品资产；ASSET_NAME 为 CLOB
 */
public class TbAstAsset extends BaseEntity {

	/**
	 * Serialization version; instances serialized under a different value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** ASSET_ID */
	private String assetId;
	/** ASSET_NAME (CLOB) */
	private String assetName;
	/** CREATE_TIME */
	private Timestamp createTime;
	/** UPDATE_TIME */
	private Timestamp updateTime;
	/** TRUNC_NO */
	private Integer truncNo;

	public String getAssetId() {
		return assetId;
	}

	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}

	public String getAssetName() {
		return assetName;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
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
