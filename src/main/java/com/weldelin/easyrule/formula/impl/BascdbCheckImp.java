/*
 * Checks one field value against the field's length, its forbidden characters, and its status and
 * report type, and returns an error message or null. Each check that fails overwrites errMsg, so
 * only the last failing check's message is returned. An exception during the checks, such as a
 * non-numeric length, an unknown report type or a null status, is printed, and whatever message
 * was set before it is returned.
 */
package com.weldelin.easyrule.formula.impl;

import com.weldelin.easyrule.formula.BascdbCheck;
import com.weldelin.easyrule.models.Field;
import com.weldelin.easyrule.models.Table;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description 业务层检测
 * 
 */
public class BascdbCheckImp implements BascdbCheck{
	

	@Override
	public String execute(String checkedValue,Field field,Table table){
		String errMsg  = null ;
		try {
			String otherRule = field.getNotIn();
			// The length is parsed on each call; a length that is not a number throws here, before
			// any message is set, so execute returns null.
			if(checkedValue != null && checkedValue.length() > Integer.parseInt(field.getLength())){
				errMsg =table.getComment()+"的("+field.getComment()+")值超长,错误值是:"+checkedValue+",最大长度不能超过:"+field.getLength();
			}
			if(otherRule != null && !otherRule.equals("")){

				if(!checkOtherRule(checkedValue,otherRule)){
				errMsg = table.getComment()+"的("+field.getComment()+")的值有非法字符,因为错误值包括：("+otherRule+")字符,错误值是:"+checkedValue;
				}
			}
				// Status M needs a non-blank value, and the value must pass the report type check.
				// C and O run only the type check, and only when the value is non-empty. Any other
				// status adds no check.
				if(field.getStatus().equalsIgnoreCase("M")){
					if(checkedValue == null || (checkedValue.trim()).equals("")){
						errMsg = table.getComment()+"的("+field.getComment()+")字段值不能为空,错误值是:"+checkedValue;
					}else if(!checkReportType(checkedValue,field.getReportType())){
						errMsg = table.getComment()+"的("+field.getComment()+")字段值不符合规则:"+getErrMsgByType(field.getReportType())+",错误值是:"+checkedValue;
					}
				}else if(field.getStatus().equalsIgnoreCase("C")){
					if(checkedValue != null && !checkedValue.equals("")){
						if(!checkReportType(checkedValue,field.getReportType())){
							errMsg = table.getComment()+"的("+field.getComment()+")字段值不符合规则:"+getErrMsgByType(field.getReportType())+",错误值是:"+checkedValue;
						}
					}
				}else if(field.getStatus().equalsIgnoreCase("O")){
					if(checkedValue != null && !checkedValue.equals("")){
					if(!checkReportType(checkedValue,field.getReportType())){
						errMsg = table.getComment()+"的("+field.getComment()+")字段值不符合规则:"+getErrMsgByType(field.getReportType())+",错误值是:"+checkedValue;
					}
				}
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return errMsg;
	}
	public boolean checkReportType(String v,String type) throws Exception{
		// An unknown type throws, and execute catches it, so the message stays at whatever an
		// earlier check set.
		if(type.equalsIgnoreCase("N")){
			return rule_reportType_N(v);
		}else if(type.equalsIgnoreCase("AN")){
			return rule_reportType_AN(v);
		}else if(type.equalsIgnoreCase("ANC")){
			return rule_reportType_ANC(v);
		}else{
			throw new Exception("无类型为:"+type+"对应的检测规则");
		}
		
	}
	public String getErrMsgByType(String type) throws Exception{
		if(type.equalsIgnoreCase("N")){
			return "只能为数字";
		}else if(type.equalsIgnoreCase("AN")){
			return "包含0－9的数字和不包括汉字在内的其他字符";
		}else if(type.equalsIgnoreCase("ANC")){
			return "包含汉字在内的所有字符";
		}else{
			throw new Exception("无类型为:"+type+"对应的错误信息");
		}
	}
	public boolean rule_reportType_N(String value){
		// The whole string must be an optional minus sign, then digits, then an optional fraction:
		// "-12.5" passes, while "12." and "+3" fail.
		return this.isMatch(value, "^(-?\\d+)(\\.\\d+)?$");
	}
	
	public boolean rule_reportType_AN(String value){
		// matches() needs the whole string to fit, so a single character in the range U+4E00 to
		// U+9FA5 fails the check; an empty string passes.
		return this.isMatch(value, "[^\u4E00-\u9FA5]*");
	}
	
	public boolean rule_reportType_ANC(String value){
		return true;
	}
	
    public boolean isMatch(String value, String r) {
        Pattern pattern = Pattern.compile(r);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
     }
    
    public boolean checkOtherRule(String v,String r){
    	if(v != null && !v.equals("")){
    		char[] s = r.toCharArray();
    		String v2 = v.substring(0,1);
    		for(int i =0;i<s.length;i++){
    			// indexOf(...) > 0 finds characters from position 1 onward, and the compare with
    			// v2 covers position 0. For v "a#b" and r "#", indexOf gives 1, so the check
    			// returns false. A null or empty v passes.
    			if(v.indexOf(s[i]) > 0 || String.valueOf(s[i]).equals(v2)){
    				return false;
    			}
    		}
    	}
    	return true;
    } 
}
