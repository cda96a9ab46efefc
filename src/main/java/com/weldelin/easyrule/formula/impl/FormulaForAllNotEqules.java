/*
 * Returns true when no single character of the checked value equals the target string, and false
 * at the first character that does. Only a one-character target can ever match.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForAllNotEqules </td>
 * <td class="f14" > 功能说明: 数据校验公式，检查字段里的每一个字符，与目标里的数值比较，如相等，则返回false </td>
 * <table>
 *
 */
public class FormulaForAllNotEqules implements Formula {

	
	@Override
	public boolean execute(Condition condition,Map<String,Object> sysVarMap) {
		//取字符串
		String sourceString=EngineUtil.getValueByAttr(condition.getCheckedFieldName(), sysVarMap);
		//取目标值
		String targetString=EngineUtil.getValueByAttr(condition.getTargetDataList(), sysVarMap);
		
		String checkedString=null;
		// For source "12a3" and target "a", index 2 matches and the method returns false. For
		// target "ab" nothing can match, so it returns true; an empty source also gives true.
		for(int i=0; i<sourceString.length(); i++){
			checkedString=sourceString.substring(i, i+1);
			if(checkedString.equals(targetString)){
				System.out.println(checkedString);
				return false;
			}
				
		}
		
		return true;
	}

}
