/*
 * Holds one module record as four string properties with plain getters and setters.
 */
package com.weldelin.easyloan.sys.model;


import dordalix.base.BaseEntity;

/**
 * 客户子信息模块（页面碎片）
 */
public class TbPubCstModule extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** FUNCTION_ID 模块主键 */
	private String functionId;
	/** MODULE_NO 功能点 */
	private String moduleNo;
	/** MODULE_NAME */
	private String moduleName;
	/** MODULE_ADDRESS 页面地址（web根目录下） */
	private String moduleAddress;

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public String getModuleNo() {
		return moduleNo;
	}

	public void setModuleNo(String moduleNo) {
		this.moduleNo = moduleNo;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * The address comes back exactly as stored; no path joining or checking happens here.
	 */
	public String getModuleAddress() {
		return moduleAddress;
	}

	public void setModuleAddress(String moduleAddress) {
		this.moduleAddress = moduleAddress;
	}

}
