/*
 * A numeric strict greater-than check of the checked value against the start value.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForGreater </td>
 * <td class="f14" > 功能说明: 数据校验公式 > </td>
 * <table>
 *
 */
public class FormulaForGreater implements Formula {
	

	
	@Override
	public boolean execute(Condition condition,Map<String, Object> sysVarMap) {
		String checked=EngineUtil.getValueByAttr(condition.getCheckedFieldName(), sysVarMap);
		String startValue=EngineUtil.getValueByAttr(condition.getStartValue(), sysVarMap);
		
		// Nothing handles empty input here: a null makes parseDouble throw NullPointerException,
		// and "" makes it throw NumberFormatException. Equal values return false.
		double cv=Double.parseDouble(checked);
		double sv=Double.parseDouble(startValue);
		
		if(cv>sv)
			return true;
		else
			return false;
	}

}
