/*
 * Turns flat form maps into comma-separated column lists, #{name,jdbcType=...} placeholders and
 * parameter values for insert, update and select statements. Keys take the form
 * TABLE__COLUMN__TYPE, with an optional fourth part PK in updates. getTableNames groups keys by
 * their upper-cased table part, so each analysis method returns one parameter map per table, in
 * the key set's iteration order. Table, column and type names taken from input keys pass
 * checkSqlName before they are appended. insertAccountSqlAnalysis instead takes typed values and
 * derives each jdbcType from the value's class, and the class also acts as a Comparator ordering
 * maps by the table part of their "name" entry.
 */
package dordalix.util.productfactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import dordalix.exception.EasyLoanException;
import dordalix.util.DateHelper;

/**
 * 功能描述：<p>产品工厂，处理各种sql语句拼接工作。<p>
 */
public class ProductUtil implements Comparator{

	//表名、字段名及jdbcType的命名规则
	private static final Pattern SQL_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_$#]*");

	public static void main(String[] args) {
	}

	/**
	 * Returns the name unchanged so a call can sit inside an append. Null, or a name not matching
	 * SQL_NAME (a letter or underscore, then letters, digits, _, $ or #), raises
	 * EasyLoanException: "AMT" passes, while "1AMT" and "A-B" fail.
	 */
	private static String checkSqlName(String name) {
		if(name == null || !SQL_NAME.matcher(name).matches())
			throw new EasyLoanException("字段格式有问题，请重新检查！");
		return name;
	}
	
	/**    
	 * @Title: insertAccountSqlAnalysis    
	 * @功能描述  账户流水模块数据过来，需要将时间字段加入返回的脚本里，用于插入数据库  
	 * @param filedMap
	 * @return Map<String,Object>    
	 */
    public static Map<String,Object> insertAccountSqlAnalysis(Map<String, Object> filedMap){
    	
    	Map<String,Object> retMap=new HashMap<String,Object>();
    	// Removing the time keys first drops any caller-supplied CREATE_TIME or UPDATE_TIME from
    	// both the column list and the returned values; the removal also changes the caller's map.
    	filedMap.remove("CREATE_TIME");
    	filedMap.remove("UPDATE_TIME");
		Set<String> keySet = filedMap.keySet();
    	StringBuffer cloumnNames=new StringBuffer();
    	StringBuffer cloumnValues=new StringBuffer();
    	for (String key : keySet) {
    		// A null value is skipped because getJdbcType needs its class, but its key still
    		// reaches retMap through putAll, mapped to null.
    		if(filedMap.get(key) != null){
    			checkSqlName(key);
	    		cloumnNames.append(key);
	    		cloumnNames.append(",");
	    		// A BigDecimal under AMT yields column AMT and #{AMT,jdbcType=NUMBER}; a String
	    		// under NAME yields #{NAME,jdbcType=VARCHAR2}.
	    		cloumnValues.append("#{"+key+",jdbcType="+getJdbcType(filedMap.get(key).getClass())+"}");
	    		cloumnValues.append(",");
    		}
		}
    	//追加创建时间和更新时间字段
    	cloumnNames.append("CREATE_TIME");
		cloumnNames.append(",");
		cloumnValues.append("#{CREATE_TIME,jdbcType=DATE}");
		cloumnValues.append(",");
		
		cloumnNames.append("UPDATE_TIME");
		cloumnNames.append(",");
		cloumnValues.append("#{UPDATE_TIME,jdbcType=DATE}");
		cloumnValues.append(",");
		
		// The time columns are appended last, so both buffers always end in a comma and cutting
		// one character removes exactly it, e.g. "AMT,NAME,CREATE_TIME,UPDATE_TIME".
		retMap.put("cloumnNames", cloumnNames.toString().subSequence(0, cloumnNames.toString().length()-1));
		retMap.put("cloumnValues", cloumnValues.toString().subSequence(0, cloumnValues.toString().length()-1));
		// The remaining input entries sit beside the two strings so each placeholder finds its
		// value under the same key.
		retMap.putAll(filedMap);
    	return retMap;
    }
    
    /**    
     * @Title: getJdbcType    
     * @功能描述  按照class获取jdbc对应的类型
     * @param clazz
     * @return String    
     */
    @SuppressWarnings("rawtypes")
	private static String getJdbcType(Class clazz){
    	//获取java基本类型
    	String className=clazz.getSimpleName().toUpperCase();
    	//将bigdecimal的类型转义成Oracle的数值类型
    	if(className.equals("BIGDECIMAL"))
    		return "NUMBER";
    	//将timestamp的类型转义成Oracle的日期类型
    	if(className.equals("TIMESTAMP"))
    		return "DATE";
    	if(className.equals("STRING"))
    		return "VARCHAR2";
    	// Any other class falls back to its lower-cased simple name, e.g. Integer gives "integer"
    	// and Date gives "date".
    	return clazz.getSimpleName().toLowerCase();
    }

	/**
	 * 功能描述：<p>将传入的字段Map集合，按照表名分组，拼接查询的字段列表<p>
	 *  
	 *
	 * 参数描述：<p>
	 * @param filedMap<p>
	 *
	 * 参数返回：<p>
	 * @return Map<String,Map<String,String>><p><p>
	 */
	public static Map<String,Map<String,String>> selectSqlAnalysis(Map<String, String> filedMap){
		// Only a select list is built per table; the type part of a key is ignored, so
		// "LOAN__AMT__NUMBER" adds just AMT to LOAN's list.
		Set<String> keySet = filedMap.keySet();
		List<String> tableNames = getTableNames(filedMap);
		Map<String,Map<String,String>> retMap=new HashMap<String,Map<String,String>>();
		for (String tableName : tableNames) {
			Map<String,String> paramMap=new HashMap<String,String>();
			StringBuffer cloumnNames=new StringBuffer();
			for (String fileds : keySet) {
				// indexOf > 0 needs "__" after at least one character, so plain keys such as "PK"
				// and keys that start with "__" are passed over.
				if(fileds.indexOf("__") > 0){
					String[] filed = fileds.toUpperCase().split("[_][_]");
					// The table part must equal the table name, so table "T1" does not pick up
					// columns of keys whose table part is "T10".
					if(tableName.equals(filed[0])){
						cloumnNames.append(checkSqlName(filed[1].toUpperCase())+",");
					}
				}
			}
			// Drops the trailing comma: keys LOAN__AMT__NUMBER and LOAN__RATE__NUMBER give
			// {LOAN={cloumnNames=AMT,RATE}}, with column order following key iteration.
			String cloumnNamesString = cloumnNames.toString().substring(0, cloumnNames.toString().length()-1);
			paramMap.put("cloumnNames", cloumnNamesString);
			retMap.put(tableName, paramMap);
		}
		return retMap;
	}
	
	/**
	 * 功能描述：<p>按照表名作为key，将sql语句参数作为value存放在Map中<p>
	 *  
	 *
	 * 参数描述：<p>
	 * @param filedMap<p>
	 *
	 * 参数返回：<p>
	 * @return Map<String,Map<String,Object>><p><p>
	 *
	 * @throws EasyLoanException 字段格式或日期格式有误
	 */
	public static Map<String,Map<String,Object>> insertSqlAnalysis(Map<String, String> filedMap) throws EasyLoanException{
		// Every key is rescanned for each table, so a key containing "__" with fewer than three
		// parts throws on the first pass that reaches it, whichever table it names.
		Set<String> keySet = filedMap.keySet();
		List<String> tableNames = getTableNames(filedMap);
		
		Map<String,Map<String,Object>> retMap=new HashMap<String,Map<String,Object>>();
		for (String tableName : tableNames) {
			Map<String,Object> paramMap=new HashMap<String,Object>();
			StringBuffer cloumnNames=new StringBuffer();
			StringBuffer cloumnValues=new StringBuffer();
			for (String fileds : keySet) {
				if(fileds.indexOf("__") > 0){
					// Trimmed and upper-cased like getTableNames, so keys in any case match their
					// table.
					String[] filed = fileds.trim().toUpperCase().split("[_][_]");
					if(filed.length>=3){
						if(tableName.equals(filed[0])){
							checkSqlName(filed[1]);
							checkSqlName(filed[2]);
							cloumnNames.append(filed[1]);
							cloumnNames.append(",");
							// The type part is written verbatim as the jdbcType:
							// "LOAN__AMT__NUMBER" yields column AMT and #{AMT, jdbcType=NUMBER}.
							cloumnValues.append("#{"+filed[1] + ", jdbcType="+filed[2]+"}");
							// A three-part key typed PK takes its value from the separate "PK"
							// entry rather than its own, e.g. LOAN__ID__PK with PK=42 puts ID=42.
							if(filed.length==3 && filed[2].equals("PK")){
								paramMap.put(filed[1], filedMap.get("PK"));
							}else if("TRUNC_NO".equals(filed[1].toUpperCase())){
								// TRUNC_NO is inserted as the string "1" whatever its input value.
								paramMap.put(filed[1], "1");
							}else if("DATE".equals(filed[2])){
								try {
									// Any exception from DateHelper.getDate becomes
									// EasyLoanException, so a bad date stops the whole analysis.
									paramMap.put(filed[1], DateHelper.getDate(filedMap.get(fileds)));
								} catch (Exception e) {
									throw new EasyLoanException("传入的日期类型不对，请传入yyyy-MM-dd格式的日期字符串！");
								}
							}else{
								// Both branches of the conditional give the trimmed text, so a
								// blank value becomes an empty string.
								paramMap.put(filed[1], filedMap.get(fileds).trim().equals("")?"":filedMap.get(fileds).trim());
							}
							cloumnValues.append(",");
						}
					}else
						throw new EasyLoanException("字段格式有问题，请重新检查！");
				}
			}
			//追加创建时间和更新时间字段
			cloumnNames.append("CREATE_TIME");
			cloumnNames.append(",");
			cloumnValues.append("#{CREATE_TIME,jdbcType=DATE}");
			cloumnValues.append(",");
			
			cloumnNames.append("UPDATE_TIME");
			cloumnNames.append(",");
			cloumnValues.append("#{UPDATE_TIME,jdbcType=DATE}");
			cloumnValues.append(",");
			
			// paramMap gets no CREATE_TIME or UPDATE_TIME value here. One key LOAN__AMT__NUMBER="
			// 5 " gives cloumnNames "AMT,CREATE_TIME,UPDATE_TIME" and AMT="5".
			String cloumnNamesString = cloumnNames.toString().substring(0, cloumnNames.toString().length()-1);
			String cloumnValuesString = cloumnValues.toString().substring(0, cloumnValues.toString().length()-1);
			
			paramMap.put("cloumnNames", cloumnNamesString);
			paramMap.put("cloumnValues", cloumnValuesString);
			retMap.put(tableName, paramMap);
		}
		return retMap;
	}

	/**
	 * 功能描述：<p>此方法是实现修改的sql语句拼接<p>
	 *  
	 *
	 * 参数描述：<p>
	 * @param filedMap
	 * @throws EasyLoanException <p>
	 *
	 * 参数返回：<p>
	 * @return Map<String,Map<String,Object>><p><p>
	 */
	public static Map<String,Map<String,Object>> updateSqlAnalysis(Map<String, String> filedMap) throws EasyLoanException{
		// Builds a SET list per table instead of separate column and value lists, with the primary
		// key kept apart under "id".
		Map<String,Map<String,Object>> retMap=new HashMap<String,Map<String,Object>>();
		Set<String> keySet = filedMap.keySet();
		List<String> tableNames = getTableNames(filedMap);
		String id="";
		String truncNo="";
		for (String tableName : tableNames) {
			Map<String,Object> paramMap=new HashMap<String,Object>();
			StringBuffer cloumnNames=new StringBuffer();
			for (String fileds : keySet) {
				if(fileds.indexOf("__") > 0){
					String[] filed = fileds.trim().toUpperCase().split("[_][_]");
					if(filed.length>=3){
						if(tableName.equals(filed[0])){
							checkSqlName(filed[1]);
							checkSqlName(filed[2]);
							// A four-part key ending in PK stays out of the SET list;
							// LOAN__ID__VARCHAR2__PK=" 7" stores id="7".
							if(filed.length==4 && filed[3].equals("PK")){//如果此字段是主键，保存，后面where条件用
								id=filedMap.get(fileds).trim();
								paramMap.put("id", id);
								continue;
							}else if("TRUNC_NO".equals(filed[1])){
								truncNo=filedMap.get(fileds);
								cloumnNames.append(filed[1]);
								cloumnNames.append("=");
								cloumnNames.append("(#{truncNo, jdbcType="+filed[2]+"}+1)");
								cloumnNames.append(",");
								paramMap.put("truncNo", Integer.valueOf(truncNo));
								continue;
							}
							cloumnNames.append(filed[1]);
							cloumnNames.append("=");
							cloumnNames.append("#{"+filed[1] + ", jdbcType="+filed[2]+"}");
							cloumnNames.append(",");
							if("DATE".equals(filed[2])){//判断输入类型，如果是日期，适配格式
								try {
									paramMap.put(filed[1], DateHelper.getDate(filedMap.get(fileds)));
									// The continue skips the plain put below, so a DATE column
									// keeps the parsed value, not the trimmed text.
									continue;
								} catch (Exception e) {
									throw new EasyLoanException("传入的日期类型不对，请传入yyyy-MM-dd格式的日期字符串！");
								}
							}
							paramMap.put(filed[1], filedMap.get(fileds).trim());
						}
					}else
						throw new EasyLoanException("字段格式有问题，请重新检查！");
				}
			}
			// UPDATE_TIME is always in the SET list, which keeps the buffer non-empty for the cut
			// below; no value for it goes into paramMap.
			cloumnNames.append("UPDATE_TIME");
			cloumnNames.append("=");
			cloumnNames.append("#{UPDATE_TIME,jdbcType=DATE"+"}");
			cloumnNames.append(",");
			
			String cloumnNamesString = cloumnNames.toString().substring(0, cloumnNames.toString().length()-1);
			paramMap.put("cloumnNames", cloumnNamesString);
			retMap.put(tableName, paramMap);
		}
		return retMap;
	}

	//模块按照表名正序排列
	@SuppressWarnings("unchecked")
	private static void sortList(List list){
		// A fresh instance serves only as the Comparator; compare reads no instance state.
		ProductUtil productUtil=new ProductUtil();
		Collections.sort(list,productUtil);
	}

	@SuppressWarnings("unchecked")
	public int compare(Object o1, Object o2) {
		Map<String,String> firstMap= (Map<String,String>)o1;
		Map<String,String> secondMap= (Map<String,String>)o2;
		
		String firstValue=firstMap.get("name");
		String secondValue=secondMap.get("name");
		// Takes the text between the first two single quotes, then the part before the first "__":
		// filedMap['T2__AMT__NUMBER'] gives T2. String.compareTo puts "T10" before "T2", and a
		// name with no quote makes the [1] index throw.
		String s1=firstValue.split("'")[1].split("[_][_]")[0];
		String s2=secondValue.split("'")[1].split("[_][_]")[0];
		
		return s1.compareTo(s2);
	}
	
	/**
	 * 功能描述：<p>从Map中遍历表名存入List<p>
	 *  
	 *
	 * 参数描述：<p>
	 * @param filedMap<p>
	 *
	 * 参数返回：<p>
	 * @return List<String><p><p>
	 */
	private static List<String> getTableNames(Map<String, String> filedMap){
		List<String> tableNames= new ArrayList<String>();
		Set<String> keySet = filedMap.keySet();
		for (String fileds : keySet) {
			// The bare "PK" key is excluded; trimming and upper-casing make "loan__x__y" and
			// "LOAN__Z__W" one entry LOAN, kept in first-seen order.
			if(!"PK".equals(fileds) && fileds.indexOf("__") > 0){
				String[] filed = fileds.trim().toUpperCase().split("[_][_]");
				if(!tableNames.contains(filed[0]))
					tableNames.add(checkSqlName(filed[0]));
			}
		}
		return tableNames;
	}

}
