/*
 * Holds one element-limit record as four string properties with plain getters and setters and no
 * checks. The script text is kept exactly as set.
 */
package com.weldelin.easyloan.sys.model;


import dordalix.base.BaseEntity;

/**
 * 元素限制条件：页面脚本中的一段限制js
 */
public class TbPubCstElementlimit extends BaseEntity {

	/**
	 * Kept at 1 so that recompiling does not change the class identity used in serialized data.
	 */
	private static final long serialVersionUID = 1L;

	/** LIMIT_ID */
	private String limitId;
	/** MODULE_ID */
	private String moduleId;
	/** APP_OP_NO */
	private String appOpNo;
	/** LIMIT_JS */
	private String limitJs;

	public String getLimitId() {
		return limitId;
	}

	public void setLimitId(String limitId) {
		this.limitId = limitId;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getAppOpNo() {
		return appOpNo;
	}

	public void setAppOpNo(String appOpNo) {
		this.appOpNo = appOpNo;
	}

	public String getLimitJs() {
		return limitJs;
	}

	public void setLimitJs(String limitJs) {
		this.limitJs = limitJs;
	}

}
