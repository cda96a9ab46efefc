/*
 * Returns true when the checked value equals one of the one-character items in the target string.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForInThisList </td>
 * <td class="f14" > 功能说明: 数据校验公式，是否在列表里 </td>
 * <table>
 *
 */
public class FormulaForInThisList implements Formula {

	
	@Override
	public boolean execute(Condition condition,Map<String, Object> sysVarMap) {
		String source=EngineUtil.getValueByAttr(condition.getCheckedFieldName(), sysVarMap);
		String target=EngineUtil.getValueByAttr(condition.getTargetDataList(), sysVarMap);
		String checkString=null;
		// 列表为单字符项，项与项之间隔一个分隔符，只比较偶数位置上的字符
		for(int i=0; i<target.length(); i++){	
			// For target "A,B,C", indexes 0, 2 and 4 give A, B and C, so source "B" returns true;
			// a source of two or more characters never matches.
			if(i%2==0){
				checkString=target.substring(i, i+1);
				if(source.equals(checkString))  return true;
			}
			
		}
		
		return false;
	}

}
