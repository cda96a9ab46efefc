/*
 * Demo value object for a file-header row that describes a department. When FileTransfer writes
 * it, its three fields become the header line's columns.
 */
package com.weldelin.demo.business.vo.business;

import com.weldelin.easyloan.linkeasy.meta.BaseBusinessVO;

/**
 * demo 文件头: 部门
 */
public class FileHeaderBusinessVO extends BaseBusinessVO {

	private static final long serialVersionUID = 1L;

	private String departmentCode;
	private String departmentName;
	/**
	 * Primitive int, so a blank column read back stays 0.
	 */
	private int userCount;

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}
}
