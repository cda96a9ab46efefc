package com.weldelin.easyrule.models;

import java.util.List;

/**
 * 条件：一个或多个校验公式(checktype，以"-"分隔)及其取数sql
 */
public class Condition {
	private String id;
	private String name;
	/**
	 * Formula names joined by '-'. For example, "x-y" runs the beans formula_x and then formula_y,
	 * and all of them must pass. This field must not be null.
	 */
	private String checktype;
	private String checkedFieldName;
	private String startValue;
	private String endValue;
	/**
	 * The date formulas resolve this through EngineUtil.getValueByAttr against the variable map,
	 * like checkedFieldName.
	 */
	private String targetDataList;
	/**
	 * These queries run before the formulas, and their result columns are merged into the
	 * parameter map. RuleService requires a non-null list.
	 */
	private List<String> sql;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChecktype() {
		return checktype;
	}

	public void setChecktype(String checktype) {
		this.checktype = checktype;
	}

	public String getCheckedFieldName() {
		return checkedFieldName;
	}

	public void setCheckedFieldName(String checkedFieldName) {
		this.checkedFieldName = checkedFieldName;
	}

	public String getStartValue() {
		return startValue;
	}

	public void setStartValue(String startValue) {
		this.startValue = startValue;
	}

	public void setEndValue(String endValue) {
		this.endValue = endValue;
	}

	public String getTargetDataList() {
		return targetDataList;
	}

	public void setTargetDataList(String targetDataList) {
		this.targetDataList = targetDataList;
	}

	public List<String> getSql() {
		return sql;
	}

	public void setSql(List<String> sql) {
		this.sql = sql;
	}

	@Override
	public String toString() {
		return new StringBuilder("[").append(id).append(":").append(name).append("] checktype=").append(checktype)
				.append(", checkedFieldName=").append(checkedFieldName).append(", startValue=").append(startValue)
				.append(", endValue=").append(endValue).append(", targetDataList=").append(targetDataList)
				.append(", sql=").append(sql).toString();
	}
}
