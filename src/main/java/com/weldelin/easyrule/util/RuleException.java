/*
 * Checked exception thrown by rule-engine code, for example by checkRuleLevel.
 */
package com.weldelin.easyrule.util;

public class RuleException extends Exception {

	public RuleException() {
		super();
	}

	/**
	 * @param ExceptionInfo
	 */
	public RuleException(String ExceptionInfo) {
		super(ExceptionInfo);
	}
}
