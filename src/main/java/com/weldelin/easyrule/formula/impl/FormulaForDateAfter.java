/*
 * Parses the checked and target values as yyyy-MM-dd dates and returns true only when the checked
 * date is strictly later than the target. Any failure, such as unparsable text or an empty value
 * that yields a null date which setTime then rejects, is printed and gives false.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：FormulaForDateAfter </td>
 * <td class="f14" > 功能说明: 日期检测：字段时间晚于目标时间，则正确；否则是错误 </td>
 * <table>
 *
 */
public class FormulaForDateAfter implements Formula {

	@Override
	public boolean execute(Condition condition,Map<String, Object> sysVarMap) {
		String sourceString=EngineUtil.getValueByAttr(condition.getCheckedFieldName(), sysVarMap);
		String targetString=EngineUtil.getValueByAttr(condition.getTargetDataList(), sysVarMap);
		
		
		try{
			Date date1=this.getDate(sourceString);
			Date date2=this.getDate(targetString);
	        Calendar c1 = Calendar.getInstance();
	        Calendar c2 = Calendar.getInstance();
	        c1.setTime(date1);
	        c2.setTime(date2);
	        // Both values are midnight of their day, so the same day on both sides gives false.
	        if (c1.after(c2)) {
	            return true;
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}

    
    private Date getDate(String aValue)throws Exception
    {
        if (aValue == null || aValue.equals("")) return null;
        // A new format is made on each call, and parse reads only a leading date; with default
        // lenient parsing, out-of-range parts such as month 13 roll over instead of failing.
        SimpleDateFormat vFormat = new SimpleDateFormat("yyyy-MM-dd");

        return vFormat.parse(aValue);
    }    
}
