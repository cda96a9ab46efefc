/*
 * Holds an organisation's work date, batch date and close flag, with plain accessors.
 */
package com.weldelin.easyloan.sys.model;

import java.io.Serializable;
import java.util.Date;

import dordalix.base.BaseEntity;

/**
 * 机构工作日期表 TB_SYS_BUSINESS_DATE
 */
public class TbSysBusinessDate extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** WORK_DATE 工作日期 */
	private Date workDate;
	/** BATCH_DATE 批量日期 */
	private Date batchDate;
	/** TX_CLOSE 国封日标志，1 为国封日 */
	private String txClose;

	/**
	 * Dates are stored and returned as the same objects, so changing a returned Date also changes
	 * this record.
	 */
	public Date getWorkDate() {
		return this.workDate;
	}

	public void setWorkDate(Date value) {
		this.workDate = value;
	}

	public Date getBatchDate() {
		return this.batchDate;
	}

	public void setBatchDate(Date value) {
		this.batchDate = value;
	}

	public String getTxClose() {
		return this.txClose;
	}

	public void setTxClose(String value) {
		this.txClose = value;
	}
}
