/*
 * Declares a single query that returns all loan-use rows as a raw List.
 */
package com.weldelin.easyloan.sys.service;

import java.util.List;

public interface LoanuseService {

	/** 全部贷款用途（键 id、pId） */
	List getAllLoanUse();
}
