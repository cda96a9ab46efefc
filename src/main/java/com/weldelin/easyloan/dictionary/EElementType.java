package com.weldelin.easyloan.dictionary;

/**
 * 元素类型（输入项 ELEMENT_TYPE 中由字典数据生成的类型）。
 * 同名的 input、textarea、radio、checkbox 等是模板中的普通元素；
 * 这里的类型由 DictionaryTag 按字典编码生成下拉框或单选/复选框组。
 */
public enum EElementType {
	/** 下拉框 */
	_combox("combox"),
	/** 字典复选框组 */
	_checkbox("combox.checkbox"),
	/** 字典单选框组 */
	_radio("combox.radio");

	private final String value;

	private EElementType(String value) {
		this.value = value;
	}

	/**
	 * Returns the ELEMENT_TYPE string, e.g. "combox.radio" for _radio, not the constant name.
	 */
	public String value() {
		return value;
	}
}
