/*
 * Codes for an index's data type; value() gives the stored single-digit code.
 */
package com.weldelin.easyloan.dictionary;

/**
 * 指标数据类型
 */
public enum EIndexDataType {
	/** 字符 */
	_1("1"),
	/** 整数 */
	_2("2"),
	/** 数值 */
	_3("3"),
	/** 金额 */
	_4("4");

	private final String value;

	private EIndexDataType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
