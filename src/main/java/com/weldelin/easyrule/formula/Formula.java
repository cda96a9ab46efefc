package com.weldelin.easyrule.formula;

import com.weldelin.easyrule.models.Condition;

import java.util.Map;

/**
 * Description 数据校验统一接口
 * 
 */
public interface Formula {
	/**
	 * Description 数据校验统一接口
	 * 
	 * @param condition
	 *            ：每个校验都相关的条件类型
	 * @param sysVarMap
	 *            : Map里包括规则引擎系统变量
	 * @return
	 */
	public boolean execute(Condition condition, Map<String, Object> sysVarMap);
}
