/*
 * Demo transaction data object that serves as both request and response. The request fields and
 * the resCode/resError result travel in the same serializable instance. The class must exist on
 * both ends of the socket link with the same serialVersionUID, or Java deserialization fails.
 */
package com.weldelin.demo.business.vo.business;

import com.weldelin.easyloan.linkeasy.meta.BaseBusinessVO;

import java.util.Date;

/**
 * demo 交易报文数据及响应
 */
public class MessageBusinessVO extends BaseBusinessVO {

	private static final long serialVersionUID = 1L;

	private String seq;
	/**
	 * Held as a java.util.Date and serialized with the object, so the time of day travels too.
	 */
	private Date localDate;
	private String fileName;
	private int count;
	private double rate;
	private String resCode;
	private String resError;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public Date getLocalDate() {
		return localDate;
	}

	public void setLocalDate(Date localDate) {
		this.localDate = localDate;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResError() {
		return resError;
	}

	public void setResError(String resError) {
		this.resError = resError;
	}
}
