/*
 * Placeholder markers that a template section may contain; value() returns the literal text to
 * look for.
 */
package com.weldelin.easyloan.dictionary;

/**
 * 模板段中的字典元素标记：产品工厂按模板段是否含有该标记，
 * 用字典下拉框或单选/复选框组填充它。
 */
public enum MElementType {
	/** 下拉框 */
	_combox("${selectString}"),
	/** 单选/复选框组 */
	_checkbox("${boxString}");

	private final String value;

	private MElementType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
