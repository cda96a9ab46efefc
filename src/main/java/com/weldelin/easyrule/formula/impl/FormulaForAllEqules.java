/*
 * Returns true only when every single character of the checked value equals the whole target
 * string. For source "000" and target "0" it returns true. A target longer than one character
 * never equals a one-character substring, so it fails any non-empty source, and an empty source
 * always gives true.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForAllEqules </td>
 * <td class="f14" > 功能说明: 数据校验公式，逐个检查字段里的每一个字符，与目标里的数值比较，如不相等，则返回false </td>
 * <table>
 *
 */
public class FormulaForAllEqules implements Formula {

	
	@Override
	public boolean execute(Condition condition,Map<String,Object> sysVarMap) {
		String sourceString=EngineUtil.getValueByAttr(condition.getCheckedFieldName(), sysVarMap);
		String targetString=EngineUtil.getValueByAttr(condition.getTargetDataList(), sysVarMap);
		
		String checkedString=null;
		// Stops at the first character that differs; a null source throws here because nothing
		// checks for it.
		for(int i=0; i<sourceString.length(); i++){
			checkedString=sourceString.substring(i, i+1);
			if(!checkedString.equals(targetString))
				return false;
		}
		
		return true;
	}

}
