package com.weldelin.easyrule.models;

/**
 * 规则引擎配置项：一个值为String，多个值为List&lt;String&gt;
 */
public class Property {
	private String id;
	private String name;
	private String desc;
	/**
	 * runStatus is compared with "true" and "false" via equals, so a List value counts as neither
	 * and the engine throws.
	 */
	private Object value;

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

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
