package com.weldelin.easyrule.models;

import java.util.Map;

/**
 * 模型：按顺序执行的一组规则；isIgnore为true时某条规则不通过后继续执行其余规则
 */
public class Model {
	private String id;
	private String name;
	private String desc;
	/**
	 * When false, runModel stops after the first rule that yields a message.
	 */
	private boolean isIgnore;
	private String errMessage;
	/**
	 * Rules run in this map's iteration order, so the Map implementation decides the order.
	 */
	private Map<String, Rule> rules;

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

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean getIsIgnore() {
		return isIgnore;
	}

	public void setIsIgnore(boolean isIgnore) {
		this.isIgnore = isIgnore;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}

	public Map<String, Rule> getRules() {
		return rules;
	}

	public void setRules(Map<String, Rule> rules) {
		this.rules = rules;
	}
}
