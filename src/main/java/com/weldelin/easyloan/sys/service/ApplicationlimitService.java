/*
 * Declares one query that runs a named mapped statement with a Map parameter.
 */
package com.weldelin.easyloan.sys.service;

import java.util.List;
import java.util.Map;

public interface ApplicationlimitService {

	/** 执行映射语句，返回结果列表 */
	List execSqlForList(String statementName, Map param);
}
