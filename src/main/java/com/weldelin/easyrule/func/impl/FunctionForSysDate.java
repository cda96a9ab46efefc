package com.weldelin.easyrule.func.impl;

import com.weldelin.easyrule.func.Function;
import com.weldelin.easyrule.util.EngineUtil;

import java.util.List;

/**
 * 
 * <td class="f14" > 类名：FunctionForSysDate </td>
 * <td class="f14" > 功能说明: 取当前系统时间，参数为时间格式，如 #sysDate(yyyy-MM-dd) </td>
 *
 */
public class FunctionForSysDate implements Function {

	@Override
	public String getValue(List<String> args) {
		// Only the first argument, the date pattern, is used. An empty list throws
		// IndexOutOfBoundsException.
		return EngineUtil.getSysDate(args.get(0));
	}

}
