package com.weldelin.easyrule.config;

import java.util.List;

/**
 * 错误信息表：表名与其后续字段(Column)
 */
public class ErrTable {
	private String name;
	/**
	 * Their order is the value order each inserted row must follow.
	 */
	private List<Column> columns;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Column> getColumns() {
		return columns;
	}

	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}
}
