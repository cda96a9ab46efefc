/*
 * Returns true when the checked value numerically equals any entry in the target list.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForEqNum </td>
 * <td class="f14" > 功能说明: 数据校验公式，是否等于列表中的数字 </td>
 * <table>
 *
 */
public class FormulaForEqNum implements Formula {

	
	@Override
	public boolean execute(Condition condition,Map<String, Object> sysVarMap) {
		String checked=EngineUtil.getValueByAttr(condition.getCheckedFieldName(), sysVarMap);
		String[] dl=EngineUtil.getDataListByAttr(condition.getTargetDataList(), sysVarMap);
		// Both sides go through BigDecimal.valueOf(double), and compareTo ignores scale, so "1"
		// and "1.0" are equal. Non-numeric text throws NumberFormatException to the caller, and an
		// empty list gives false.
		BigDecimal cv = BigDecimal.valueOf(Double.parseDouble(checked));
		BigDecimal tv = null;
		for(int i=0; i<dl.length; i++){
			  tv= BigDecimal.valueOf(Double.parseDouble(dl[i]));
			  if(cv.compareTo(tv)==0)  return true;
		}
		
		return false;
	}

}
