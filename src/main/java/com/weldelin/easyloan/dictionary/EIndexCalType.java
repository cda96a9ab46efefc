/*
 * Codes for how an index value is calculated; value() gives the stored code.
 */
package com.weldelin.easyloan.dictionary;

/**
 * 指标计算方式
 */
public enum EIndexCalType {
	/** 按指标公式（SQL）计算 */
	_1("1");

	private final String value;

	private EIndexCalType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
