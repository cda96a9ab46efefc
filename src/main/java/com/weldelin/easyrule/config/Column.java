package com.weldelin.easyrule.config;

/**
 * 错误信息表的字段
 */
public class Column {
	/**
	 * Concatenated unquoted into insert SQL, so it must be a bare column name.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
