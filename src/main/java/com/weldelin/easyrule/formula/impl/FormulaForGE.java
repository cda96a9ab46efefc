/*
 * A numeric >= check between the checked value and the start value. A null, an empty string or the
 * text "null" on either side is treated as 0.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForGE </td>
 * <td class="f14" > 功能说明: 数据校验公式，>= </td>
 * <table>
 *
 */
public class FormulaForGE implements Formula {
	private Logger log=LoggerFactory.getLogger(FormulaForGE.class);
	
	@Override
	public boolean execute(Condition condition,Map<String, Object> sysVarMap) {
		String checked=EngineUtil.getValueByAttr(condition.getCheckedFieldName(), sysVarMap);
		String startValue=EngineUtil.getValueByAttr(condition.getStartValue(), sysVarMap);
		
		log.debug("checked："+"["+checked+"]");
		
		log.debug("startValue："+"["+startValue+"]");
		
		// With checked "" and start "5", the values compare as 0 >= 5, which is false; any other
		// non-numeric text still throws NumberFormatException.
		double cv=Double.parseDouble(null2zero(checked));
		double sv=Double.parseDouble(null2zero(startValue));
		
		if(cv>=sv)
			return true;
		else
			return false;
	}

	/**
	 * 如果值为空，就默认为0
	 * @param value
	 * @return
	 */
	private String null2zero(String value){
		if(value==null || "".equals(value) || "null".equals(value))
			return "0";
		
		return value;
	}
}
