package com.weldelin.easyrule.func;

import java.util.List;

/**
 * Description 规则函数统一接口：属性值#name(args)由名为function_name的对象计算
 * 
 */
public interface Function {
	/**
	 * Returns the result as a string, computed from the arguments in the order given.
	 */
	public String getValue(List<String> args);
}
