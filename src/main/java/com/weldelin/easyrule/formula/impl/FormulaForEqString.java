/*
 * Returns true when the checked value exactly matches, case-sensitive, any entry of the target
 * list, and false for an empty list.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForEqString </td>
 * <td class="f14" > 功能说明: 数据校验公式——字段值是否在列表中 </td>
 * <table>
 *
 */
public class FormulaForEqString implements Formula {

	
	@Override
	public boolean execute(Condition condition,Map<String, Object> sysVarMap) {
		String checked=EngineUtil.getValueByAttr(condition.getCheckedFieldName().trim(), sysVarMap);
		String[] dl=EngineUtil.getDataListByAttr(condition.getTargetDataList(), sysVarMap);
		String targetField=null;
		// An empty value is replaced by the two-character text '' so that it can match a list
		// entry written that way.
		if("".equals(checked))  checked="''";
		for(int i=0; i<dl.length; i++){
			targetField=dl[i];
			if(checked.equals(targetField))  return true;  //如果有相同的，就返回真，结束循环
		}
		
		return false;
	}

}
