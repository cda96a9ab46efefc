/*
 * Evaluates the token syntax used in rule definitions against a map of runtime values, and
 * provides string, date and rule-level helpers. getValueByAttr dispatches on the first character.
 * $ reads an upper-cased field, @ reads a variable, # evaluates a function by resolving each
 * argument recursively and calling a bean from ApplicationContextHolder, and anything else is
 * returned as a literal. getDataListByAttr applies this to each semicolon-separated piece.
 * replaceParam substitutes a parameter name only where it stands as a whole name.
 */
package com.weldelin.easyrule.util;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.weldelin.easyrule.func.Function;
import com.weldelin.easyrule.models.Rule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EngineUtil implements EngineConstants {

	private static transient Logger log = Logger.getLogger(EngineUtil.class);

	/**
	 * 返回属性变量的值
	 * 
	 * @param var
	 * @param sysVarMap
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String getValueByAttr(String var,
			Map<String, Object> sysVarMap) {
		log.debug("value of attribute is :" + var);
		String value = "";
		// var must be non-empty, since substring(0, 1) throws on an empty string.
		if (var.substring(0, 1).equalsIgnoreCase(EngineConstants.IDENTIFY_FIELD)) {// 字段
			log.debug("var is :" + var.substring(1));
			// The whole token is upper-cased, so $custNo looks up key CUSTNO. Appending "" turns a
			// missing entry into the text "null".
			var = var.toUpperCase();
			
			value = sysVarMap.get(var.substring(1))+"";
			if(value !=null){
				value = value.trim();
			}
			
		} else if (var.substring(0, 1).equalsIgnoreCase(
				EngineConstants.IDENTIFY_VAR)) {
			Object obj = sysVarMap.get(var.substring(1));
			// Unlike a field, a missing variable gives null, and the key keeps its case.
			value = obj == null ? null : String.valueOf(obj);
		} else if (var.substring(0, 1).equalsIgnoreCase(
				EngineConstants.IDENTIFY_FUN)) {// 函数
			// Takes the text between the first "(" and the last character, which is treated as the
			// closing bracket.
			String tmp = var.substring(
					var.indexOf(EngineConstants.LEFT_BRACKET) + 1,
					var.length() - 1);
			List<String> tl = new ArrayList<String>();
			while (tmp.length() > 0) {
				int lb = 0;// 左括号个数
				int rb = 0;// 右括号个数
				String s1 = tmp.substring(0, 1);
				// A nested function argument may contain commas, so it runs to the ")" that
				// balances its first "(". For #max(#abs(@a),$B), the scan of "#abs(@a),$B" stops
				// at index 7 and resolves #abs(@a); then i + 2 skips the comma and leaves "$B".
				if (s1.equalsIgnoreCase(EngineConstants.IDENTIFY_FUN)) {
					for (int i = 0; i < tmp.length(); i++) {
						String str = String.valueOf(tmp.charAt(i));
						if (str.equalsIgnoreCase(EngineConstants.LEFT_BRACKET))
							lb++;
						else if (str
								.equalsIgnoreCase(EngineConstants.RIGHT_BRACKET)) {
							rb++;
							if (lb == rb) {
								tl.add(getValueByAttr(
										tmp.substring(0, i + 1), sysVarMap));
								tmp = tmp
										.substring(i + 2 > tmp.length() ? tmp
												.length() : i + 2);
								break;
							}
						}
					}
				} else {
					// A plain argument ends at the next comma, or at the end of the text.
					int idx = tmp.indexOf(EngineConstants.INSIDE_SEPARATOR);
					if (idx != -1) {
						String str = tmp.substring(0, idx);
						tl.add(getValueByAttr(str, sysVarMap));
						tmp = tmp.substring(idx + 1);
					} else {
						tl.add(getValueByAttr(tmp, sysVarMap));
						tmp = "";
					}
				}
			}
			// The bean name is function_ followed by the text between # and the first "(", for
			// example function_max.
			String beanName = EngineConstants.FUNCTION_PREFIX
					+ var.substring(1, var.indexOf("("));
			Function fun = (Function) ApplicationContextHolder.getBean(beanName);
			value = fun.getValue(tl);
		} else {
			value = var;
		}
		return value;
	}
	
	
	/**
	 * 返回数据列表参数
	 * @param parm
	 * @return
	 */
	public static String[] getDataListByAttr(String parm, Map<String, Object> sysVarMap) {
		// ";" has no special regex meaning, so split cuts at each semicolon and drops trailing
		// empty pieces.
		String[] parms = parm.split(EngineConstants.OUTSIDE_SEPARATOR);
		for (int i = 0 ;i< parms.length ; i++){
			parms[i] = getValueByAttr(parms[i], sysVarMap);
		}
		return parms;
	}

	/**
	 * 
	 * <p>
	 * Method StrReplace(String rStr,
	 * </p>
	 * 字符串替换
	 * 
	 * @param rStr
	 * @param rFix
	 * @param rRep
	 * @return String
	 */
	public static String StrReplace(String rStr, String rFix, String rRep) {
		int l = 0;
		String gRtnStr = rStr;
		// Searching resumes after the inserted text, so an rRep that contains rFix is not replaced
		// again. StrReplace("aXbX", "X", "YY") gives "aYYbYY".
		while ((l = rStr.indexOf(rFix, l)) != -1) {
			gRtnStr = rStr.substring(0, l)
					+ rRep
					+ rStr.substring(l + rFix.length());

			l += rRep.length();
			rStr = gRtnStr;
		}
		return gRtnStr.substring(0, gRtnStr.length());

	}
	
	public static String replaceParam(String rStr , String rFix, String rRep){
		int index = rStr.indexOf(rFix);
		// a longer name starting with rFix is skipped; rFix is taken literally and only the text after
		// the replaced one is searched again, so rRep itself is never replaced
		while (index > -1 && !isOver(rStr, index, rFix)){
			index = rStr.indexOf(rFix, index + 1);
		}
		// Example: replaceParam("a=@id and b=@idx", "@id", "1") gives "a=1 and b=@idx", because
		// the second match is followed by x.
		if (index > -1){
			return rStr.substring(0, index) + rRep + replaceParam(rStr.substring(index + rFix.length()),rFix,rRep);
		}
		return rStr;
	}

	private static boolean isOver(String rStr, int index, String rFix) {
		// A match at the very end of the string counts as a whole name.
		if (rStr.substring(index+rFix.length()).equals("")){
			return true;
		}
		
		String overed = rStr.substring(index+rFix.length(),index+rFix.length()+1);
		
		// Any single character other than a letter, digit or underscore ends the name, including a
		// line break.
		return overed.matches("[^a-zA-Z_0-9]");
	}

	/**
	 * <p>
	 * Method getSysDate(String formater,
	 * </p>
	 * 取当前系统时间函数
	 * 
	 * @param formater
	 *            时间格式
	 * @return String
	 */
	public static String getSysDate(String formater) {
		// A new formatter is built on each call, so none is shared between threads. An invalid
		// pattern throws IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(formater);
		return sdf.format(new Date());
	}


	public static void checkRuleLevel(Rule rule) throws RuleException {
		// Only the exact, case-sensitive values info, warn and err pass. A null level fails every
		// equals check and throws.
		if(!EngineConstants.RULE_LEVEL_INFO.equals(rule.getCheckLevel()) && !EngineConstants.RULE_LEVEL_WARN.equals(rule.getCheckLevel()) &&
				!EngineConstants.RULE_LEVEL_ERROR.equals(rule.getCheckLevel())){
			//规则引擎底层：规则类型不符合规则！
			throw new RuleException("规则引擎底层错误：规则类型不符合规则！");
		}
	}
	
	public static void main(String[] args){
		// Prints true, because a line break counts as the end of a parameter name.
		System.out.println("\n".matches("[^a-zA-Z_0-9]"));
		
		String str = "select COUNT(APPID) A\n" +
				"FROM ((SELECT LINE_ID APPID\n" +
				"       FROM TB_LIN_LINE_APPLICATION\n" +
				"     WHERE LINE_ID = @appId\n" +
				"       and COM_SECURITY_KIND LIKE '%3%') UNION ALL\n" +
				" (SELECT LOAN_ID APPID\n" +
				"    FROM TB_LON_LOAN_APPLICATION\n" +
				"    WHERE LOAN_ID = @appId\n" +
				"     and COM_SECURITY_KIND LIKE '%3%') UNION ALL\n" +
				"  (SELECT LINE_ID APPID\n" +
				"     FROM TB_LIN_LINE_APPLICATION\n" +
				"    WHERE LINE_ID = @appId\n" +
				"      and COM_SECURITY_KIND LIKE '%4%') UNION ALL\n" +
				" (SELECT LOAN_ID APPID\n" +
				"    FROM TB_LON_LOAN_APPLICATION\n" +
				"  WHERE LOAN_ID = @appId\n" +
				"     and COM_SECURITY_KIND LIKE '%4%'))";
		
		
		
		// Each @appId in the query is followed by a line break, so all four are replaced.
		System.out.println(replaceParam(str , "@appId", "123123"));

	}

}
