/*
 * Parses the checked and target values as yyyy-MM-dd dates and returns true only when the checked
 * date is strictly earlier than the target. A parse failure, or an empty value that gives a null
 * date, is caught and printed, and the result is false.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.util.EngineUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class FormulaForDateBefore implements Formula {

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
	        // Equal days give false; the check is strict.
	        if (c1.before(c2)) {
	            return true;
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * 字串变时间
	 * @param aValue
	 * @return
	 * @throws Exception
	 */
    
    private Date getDate(String aValue)throws Exception
    {
        if (aValue == null || aValue.equals("")) return null;
        // Parsing is lenient and may ignore text after the date, so "2x" style suffixes after a
        // valid day still parse.
        SimpleDateFormat vFormat = new SimpleDateFormat("yyyy-MM-dd");

        return vFormat.parse(aValue);
    }    
}
