package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForIfNotNumber </td>
 * <td class="f14" >
 * 功能说明:
 * 字段里的值，是否不是数字
 * <br> 1.是数字， 返回false
 * <br> 2.不是数字，返回true
 * </td>
 * <table>
 *
 */
public class FormulaForIfNotNumber implements Formula {
	
	@Override
	public boolean execute(Condition condition,Map<String, Object> sysVarMap) {
		String checkNum=EngineUtil.getValueByAttr(condition.getCheckedFieldName(), sysVarMap);
		try{
			// Anything Double.parseDouble accepts counts as a number, including "1e3" and "NaN";
			// null throws and so returns true.
			Double.parseDouble(checkNum);
			return false;
		}catch(Exception e){
			return true;
		}
	}
}
