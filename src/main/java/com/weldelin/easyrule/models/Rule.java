package com.weldelin.easyrule.models;

import java.util.Map;

/**
 * 规则：自身的校验公式与sql，引用的条件，以及条件间的逻辑公式(formula)
 */
public class Rule extends Condition {
	private String errCode;
	/**
	 * A template whose [name] placeholders are filled case-insensitively from the parameter map.
	 * Every @ and $ is then removed.
	 */
	private String errMsg;
	/**
	 * info | warn | err
	 */
	private String checkLevel;
	/**
	 * Nested #AND/#OR terms over condition ids, for example #AND(c1,#OR(c2,c3)). When null, every
	 * condition must pass.
	 */
	private String formula;
	private Map<String, Condition> conditions;

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getCheckLevel() {
		return checkLevel;
	}

	public void setCheckLevel(String checkLevel) {
		this.checkLevel = checkLevel;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public Map<String, Condition> getConditions() {
		return conditions;
	}

	public void setConditions(Map<String, Condition> conditions) {
		this.conditions = conditions;
	}
}
