/*
 * Evaluates configured business rules against a caller's parameter map and reports each violation
 * as a MessageObj. Models, rules, conditions and the runStatus switch come from DomParseUtil's
 * parsed maps. SQL runs through a DataSetManager bean, and checks run through beans named
 * "formula_..." from ConfigManager. runModel and runRule both go through checkRule, which runs
 * condition SQL, evaluates the conditions, optionally combines them with a #AND/#OR formula, then
 * runs the rule's SQL and checks. Query results are merged into the caller's own paramMap, so
 * later SQL and error messages can use them. checkAllRule and checkAllCondition execute every
 * configured statement and report which ones hit a missing table.
 */
package com.weldelin.easyrule.service;

import com.weldelin.easyrule.config.ConfigManager;
import com.weldelin.easyrule.data.set.DataSetManager;
import com.weldelin.easyrule.formula.Formula;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.models.MessageObj;
import com.weldelin.easyrule.models.Model;
import com.weldelin.easyrule.models.Property;
import com.weldelin.easyrule.models.Rule;
import com.weldelin.easyrule.util.DomParseUtil;
import com.weldelin.easyrule.util.EngineConstants;
import com.weldelin.easyrule.util.EngineUtil;
import com.weldelin.easyrule.util.RuleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * Title: 组件：公共业务规则验证引擎<br>
 * Description: 对外提供规则管理，规则执行服务
 * 
 */
public class RuleService implements EngineConstants {

	private static transient Logger log = LoggerFactory.getLogger(RuleService.class);

	/**
	 * Static and shared by all instances, filled once in the static block; every run method reads
	 * its "runStatus" entry on each call.
	 */
	private static Map<String, Property> propertyMap;
	private DataSetManager dataSetManager = null;
	private ConfigManager factory = null;

	static {
		// getInstance() runs before the static getter, so the property map is read only after the
		// parser instance exists.
		DomParseUtil.getInstance();
		propertyMap = DomParseUtil.getPropertyMap();
	}

	public RuleService() {
		factory = ConfigManager.getInstance();
		// Looked up by the bean name "dataSetManagerImpl"; all SQL in this class goes through it.
		this.dataSetManager = ((DataSetManager) factory.getBean("dataSetManagerImpl"));
	}

	/**
	 * 执行模型所包含的规则
	 * 
	 * @param modelId
	 *            模型id
	 * @param paramMap
	 *            参数集合
	 * @return 校验结果集
	 * @throws RuleException
	 */
	public List<MessageObj> runModel(String modelId, Map paramMap) throws RuleException {

		List<MessageObj> messageList = new ArrayList<MessageObj>();
		Rule rule = null;
		// runStatus must be exactly "true" to run, or exactly "false" to skip with an empty list;
		// any other value throws.
		if ("true".equals(propertyMap.get("runStatus").getValue())) {
			Model model = DomParseUtil.getInstance().getModelMap().get(modelId);
			if (model == null) {
				throw new RuleException(new StringBuilder("The model[").append(modelId).append("] is not found!").toString());
			}
			Map<String, Rule> rules = model.getRules();
			if (rules != null && !rules.isEmpty()) {
				// Rules are evaluated in the iteration order of the map that getRules returns.
				for (String key : rules.keySet()) {
					rule = rules.get(key);
					if (rule == null) {
						throw new RuleException(new StringBuilder("The model configuration error ：the rule [").append(key).append("] is inexistence ！").toString());
					}
					String resultMsg = checkRule(rule, paramMap);
					log.debug(new StringBuilder(ENGINE_NAME).append("The rule resultMsg is :").append(resultMsg).toString());
					// "passed" and "missed" are the only non-failure results; any other string is
					// message text, including the failure text checkRule returns when a step
					// throws.
					if ("passed".equals(resultMsg) || "missed".equals(resultMsg)) {
						continue;
					}
					messageList.add(genMessageObj(rule, resultMsg));
					// With isIgnore set, every failing rule is collected; otherwise the loop stops
					// at the first failure, so the list holds at most one message.
					if (model.getIsIgnore()) {
						continue;
					}

					break;
				}

			} else {
				throw new RuleException("The model's rules is null or empty!");
			}
		} else if ("false".equals(propertyMap.get("runStatus").getValue())) {
			log.debug(new StringBuilder(ENGINE_NAME).append("The rule engine is not running！").toString());
		} else {
			throw new RuleException(new StringBuilder(ENGINE_NAME).append("The rule engine running state configuration error ！").toString());
		}
		return messageList;
	}

	/**
	 * 执行某个指定的规则
	 * 
	 * @param ruleId
	 *            规则id
	 * @param paramMap
	 *            参数集合
	 * @return 校验结果集
	 * @throws RuleException
	 */
	public List<MessageObj> runRule(String ruleId, Map paramMap) throws RuleException {
		List<MessageObj> messageList = new ArrayList<MessageObj>();
		// Same runStatus switch as runModel, but for a single rule, so the result list holds zero
		// or one message.
		if ("true".equals(propertyMap.get("runStatus").getValue())) {
			Rule rule = DomParseUtil.getInstance().getRuleMap().get(ruleId);
			if (rule == null) {
				throw new RuleException(new StringBuilder("The rule[").append(ruleId).append("] is not found!").toString());
			}
			String resultMsg = checkRule(rule, paramMap);
			if (!"passed".equals(resultMsg) && !"missed".equals(resultMsg)) {
				messageList.add(genMessageObj(rule, resultMsg));
			}
		} else if ("false".equals(propertyMap.get("runStatus").getValue())) {
			log.debug(new StringBuilder(ENGINE_NAME).append("规则引擎未启动！").toString());
		} else {
			throw new RuleException(new StringBuilder(ENGINE_NAME).append("规则引擎运行状态配置错误，请检查！").toString());
		}
		return messageList;
	}

	/**
	 * 执行某条规则包含的条件以及自身的sql，需校验条件组成逻辑公式
	 * 
	 * @param rule
	 *            规则对象
	 * @param paramMap
	 *            参数集合
	 * @return 返回校验结果
	 * */
	@Transactional(readOnly = true)
	private String checkRule(Rule rule, Map<String, Object> paramMap) {
		// Returns "missed" when the conditions do not hold (the rule does not apply), "passed",
		// the rule's error message with placeholders filled, a configuration error text, or a
		// failure text if any step throws. Without a formula, every condition must hold and the
		// first false one returns "missed"; with a formula, all conditions are evaluated and their
		// results combined.
		Map<String, Condition> conditions = rule.getConditions();
		// a formula combines the rule's conditions by their ids, so it needs at least one of them
		if (conditions.isEmpty() && rule.getFormula() != null) {
			return new StringBuilder(ENGINE_NAME).append("The rule's conditions is configuration error,please check The Rule[").append(rule.getId()).append("-").append(rule.getName()).append("].").toString();
		}
		log.debug(new StringBuilder(ENGINE_NAME).append("The rule's vars is :").append(paramMap).toString());
		// Stays true when the rule has no conditions, so such a rule always goes on to its own SQL
		// and checks.
		boolean isPass = true;
		boolean msg = true;
		try {
			if (!conditions.isEmpty()) {
				Map<String, String> conditionRs = new HashMap<String, String>();
				// Each condition's SQL runs before its checks, and results are merged into
				// paramMap, so later conditions and the rule SQL see columns loaded earlier; a
				// repeated column name overwrites the earlier value.
				for (String key : conditions.keySet()) {
					Condition condition = conditions.get(key);
					List<String> sqlList = condition.getSql();
					if (!sqlList.isEmpty()) {
						for (String sql : sqlList) {
							log.debug(new StringBuilder(ENGINE_NAME).append("The sql's vars is :").append(paramMap).toString());
							sql = replaceSql(sql, paramMap);
							log.debug(new StringBuilder(ENGINE_NAME).append("The condition[").append(condition.getId()).append("] SQL is :").append(sql).toString());
							paramMap.putAll(dataSetManager.loadDataSetBySql(sql));
							log.debug(new StringBuilder(ENGINE_NAME).append("The condition's SQL is success![").append(paramMap).append("]").toString());
						}
					}
					boolean flag = callFormulas(condition, paramMap);
					log.debug(new StringBuilder(ENGINE_NAME).append("The condition [").append(key).append("] is ").append(flag).toString());
					if (rule.getFormula() == null) {
						if (!flag) {
							log.debug(new StringBuilder(ENGINE_NAME).append("The rule [").append(rule.getId()).append(":").append(rule.getName()).append("] is ").append("missed").toString());
							return "missed";
						}
					} else {
						// Results are stored as "true"/"false" under the condition key, which is
						// the name the formula uses for that condition.
						conditionRs.put(key, String.valueOf(flag));
					}
				}
				if (!conditionRs.isEmpty()) {
					// For example, formula "#AND(c1,#OR(c2,c3))" with c1=true, c2=false, c3=true
					// reduces to "true". Boolean.parseBoolean turns any other text into false.
					isPass = Boolean.parseBoolean(parseFormula(rule.getFormula(), conditionRs));
					log.debug(new StringBuilder(ENGINE_NAME).append("The rule [").append(rule.getId()).append(":").append(rule.getName()).append("] conditions is ").append(isPass).toString());
				}
			}
			if (!isPass) {
				log.info(new StringBuilder(ENGINE_NAME).append("The conditions:[").append(rule.getConditions()).append("] for rule:[").append(rule.getId()).append(":").append(rule.getName()).append("]  is ").append("missed").toString());
				return "missed";
			}
			List<String> sqlList = rule.getSql();
			if (!sqlList.isEmpty()) {
				for (String sql : sqlList) {
					sql = replaceSql(sql, paramMap);
					log.debug(new StringBuilder(ENGINE_NAME).append("The rule[").append(rule.getId()).append("] SQL is :").append(sql).toString());
					log.debug(new StringBuilder(ENGINE_NAME).append("The dataSetManager is :").append(dataSetManager).toString());
					paramMap.putAll(dataSetManager.loadDataSetBySql(sql));
					log.debug(new StringBuilder(ENGINE_NAME).append("The rule's SQL is success![").append(paramMap).append("]").toString());
				}
			}
			// Compiles because Rule is a Condition, so the rule's own checktype is run against the
			// parameters and query results gathered so far.
			msg = callFormulas(rule, paramMap);
			if (!msg) {
				log.info(new StringBuilder(ENGINE_NAME).append("break the rule:").append(rule.getName()).toString());
				log.info(new StringBuilder(ENGINE_NAME).append("for paramMap:").append(paramMap.toString()).toString());
				return replaceErrMsg(rule.getErrMsg(), paramMap);
			}
			log.info(new StringBuilder(ENGINE_NAME).append("The rule [").append(rule.getName()).append("] is ").append("passed").toString());
			return "passed";
		} catch (Exception e) {
			// Every exception ends here and yields the failure text below, which callers report as
			// a message because it is neither "passed" nor "missed".
			e.printStackTrace();
			log.error(new StringBuilder(ENGINE_NAME).append("执行规则失败，规则编号[").append(rule.getId()).append("],规则名称[ ").append(rule.getName()).append("]").toString());
		}
		return new StringBuilder(ENGINE_NAME).append("执行规则失败，规则编号[").append(rule.getId()).append("],规则名称[ ").append(rule.getName()).append("]").toString();
	}

	private String replaceSql(String sql, Map<String, Object> paramMap){
		//参数替换，非字符串数字的（date,number）用# 字符串的用@
		for(String dataKey : paramMap.keySet()){
			log.debug("开始为变量["+dataKey+"]赋值！");
			// 单引号转义，避免参数值破坏字符串字面量
			sql = EngineUtil.replaceParam(sql, "@"+dataKey, "'"+String.valueOf(paramMap.get(dataKey)).replace("'", "''")+"'");
			sql = EngineUtil.replaceParam(sql, "#"+dataKey, String.valueOf(paramMap.get(dataKey)));
			log.debug("赋值后sql："+sql);
		}
		return sql;
	}

	private MessageObj genMessageObj(Rule rule, String resultMsg) {
		// The message code is the rule id, the type is the rule's check level, and the info is the
		// result text.
		MessageObj message = new MessageObj();
		message.setCode(rule.getId());
		message.setMessageType(rule.getCheckLevel());
		message.setMessageInfo(resultMsg);
		return message;
	}

	/**
	 * 替换错误消息
	 * 
	 * @param errMsg
	 *            错误消息模板
	 * @param paramMap
	 *            占位符替换变量
	 * @return 替换后的错误消息
	 */
	@SuppressWarnings("rawtypes")
	private String replaceErrMsg(String errMsg, Map paramMap) {
		Set<String> keySet = paramMap.keySet();
		log.debug(new StringBuilder("The error message is :").append(errMsg).toString());
		for (String key : keySet) {
			log.debug(new StringBuilder("The error message param is :").append(key).toString());

			// Each "[key]" is matched case-insensitively and replaced by "[value]";
			// quoteReplacement keeps "$" and "\" in values literal. Example:
			// "@[cnName]超出上限值$[limitValue]" with cnName=106 and LIMITVALUE=65 ends as
			// "[106]超出上限值[65]".
			errMsg = errMsg.replaceAll(new StringBuilder("(?i)\\[").append(key).append("\\]").toString(), Matcher.quoteReplacement(new StringBuilder("[").append(String.valueOf(paramMap.get(key))).append("]").toString()));
		}
		// Removes every "@" and "$", including any that came in with substituted values.
		errMsg = errMsg.replaceAll("[@]", "");
		errMsg = errMsg.replaceAll("[$]", "");
		return errMsg;
	}

	/**
	 * 执行公式
	 * 
	 * @param condition
	 *            条件
	 * @param paramMap
	 *            参数集合
	 * @return 执行结果
	 */
	private boolean callFormulas(Condition condition, Map<String, Object> paramMap) {
		// checktype names one or more checks joined by "-". For example, "a-b" runs bean
		// formula_a, then formula_b, and stops at the first one that returns false.
		String[] fas = condition.getChecktype().split("-");
		Formula fa;
		for (int i = 0; i < fas.length; i++) {
			fa = (Formula) factory.getBean(new StringBuilder("formula_").append(fas[i]).toString());
			if (!fa.execute(condition, paramMap)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 执行公式定义的函数与逻辑计算
	 * 
	 * @param formula
	 *            公式
	 * @param condtionRs
	 *            条件结果集合
	 * @return 执行结果
	 */
	private static boolean computeFormula(String formula, Map<String, String> condtionRs) {
		// Expects one flat term "#FUN(x,y,...)" with no nested parentheses: the name lies between
		// the "#" and the first "(", and the arguments lie between that "(" and the last
		// character. Arguments are used exactly as split, so a space after a comma makes a name or
		// literal fail to match and count as false.
		String fun = formula.substring(1, formula.indexOf("("));
		String[] vars = formula.substring(formula.indexOf("(") + 1, formula.length() - 1).split(",");
		// a condition id stands for that condition's result
		for (int i = 0; i < vars.length; i++) {
			// Arguments that are not condition ids are kept as literals, such as "true" left by an
			// earlier reduction.
			if (condtionRs.containsKey(vars[i])) {
				vars[i] = condtionRs.get(vars[i]);
			}
		}
		if (fun.equalsIgnoreCase("OR")) {
			for (int i = 0; i < vars.length; i++) {
				if (Boolean.parseBoolean(vars[i])) {
					return true;
				}
			}
			return false;
		}
		if (fun.equalsIgnoreCase("AND")) {
			for (int i = 0; i < vars.length; i++) {
				if (!Boolean.parseBoolean(vars[i])) {
					return false;
				}
			}
			return true;
		}
		// Any function name other than OR or AND yields true.
		return true;
	}

	/**
	 * 执行公式的递归调用
	 * 
	 * @param formula
	 *            公式
	 * @param condtionRs
	 *            条件结果集合
	 * @return 执行结果
	 */
	// Replaces the innermost #FUNC(...) term with its result and recurses until no term is left
	private static String parseFormula(String formula, Map<String, String> condtionRs) {
		// Trace of "#AND(#OR(true,false),#AND(true,true))": the text up to the first ")" ends in
		// "#OR(true,false)", which becomes "true". The formula is then
		// "#AND(true,#AND(true,true))", which reduces to "#AND(true,true)" and then to "true".
		// replace substitutes every identical copy of a term at once.
		String formula1;

		if (formula.indexOf("#") > -1) {
			formula1 = formula.substring(0, formula.indexOf(")") + 1);
			String formula2 = formula1.substring(formula1.lastIndexOf("#"));
			formula = formula.replace(formula2, String.valueOf(computeFormula(formula2, condtionRs)));
			return parseFormula(formula, condtionRs);
		}
		return formula;
	}

	/**
	 * 初始化加载规则引擎
	 * 
	 * @param isReload
	 *            加载类型：true - 强制刷新重新加载 false - 不刷新，已加载的什么都不做
	 */
	public void initRuleEngine(boolean isReload) {
		log.info(new StringBuilder(ENGINE_NAME).append("Begin instance the rule engine...").toString());
		// isReload is passed straight to the parser; per the Javadoc, true forces a reload and
		// false leaves a loaded engine untouched.
		DomParseUtil.getInstance(isReload);
		log.info(new StringBuilder(ENGINE_NAME).append("End instance the rule engine!").toString());
	}

	/**
	 * 校验所有规则的sql能否执行
	 * 
	 * @return 每条sql的校验结果
	 */
	public List<MessageObj> checkAllRule() {
		Map<String, Rule> rules = DomParseUtil.getInstance().getRuleMap();
		List<MessageObj> msgs = new ArrayList<MessageObj>();
		Set<String> keySet = rules.keySet();
		for (String ruleId : keySet) {
			Rule rule = rules.get(ruleId);
			List<String> sqls = rule.getSql();
			if (sqls != null && !sqls.isEmpty()) {
				for (String sql : sqls) {
					MessageObj msg = new MessageObj();
					try {
						// Runs the raw statement with every "@" turned into ":"; "#" placeholders
						// are left as they are.
						dataSetManager.loadDataSetBySql(sql.replaceAll("@", ":"));
						msg.setCode(ruleId);
						msg.setMessageType("successful");
						msg.setMessageInfo(sql);
						msgs.add(msg);
					} catch (Exception e) {
						msg.setCode(ruleId);
						// table or view does not exist: ORA-00942, or H2's codes 42102-42104
						if (e.getMessage().matches("(?s).*(ORA-00942|\\[4210[234]-).*")) {
							msg.setMessageType("unsuccessful");
							msg.setMessageInfo(e.getMessage());
						} else {
							msg.setMessageType("successful");
							msg.setMessageInfo(sql);
						}
						msgs.add(msg);
					}
				}
			}
		}
		return msgs;
	}

	/**
	 * 校验所有条件的sql能否执行
	 * 
	 * @return 每条sql的校验结果
	 */
	public List<MessageObj> checkAllCondition() {
		// Called before the static getter, as in the static block.
		DomParseUtil.getInstance();
		Map<String, Condition> conditions = DomParseUtil.getConditionMap();
		List<MessageObj> msgs = new ArrayList<MessageObj>();
		Set<String> keySet = conditions.keySet();
		for (String conditionId : keySet) {
			Condition condition = conditions.get(conditionId);
			List<String> sqls = condition.getSql();
			if (sqls != null && !sqls.isEmpty()) {
				for (String sql : sqls) {
					MessageObj msg = new MessageObj();
					try {
						dataSetManager.loadDataSetBySql(sql.replaceAll("@", ":"));
						msg.setCode(conditionId);
						msg.setMessageType("successful");
						msg.setMessageInfo(sql);
						msgs.add(msg);
					} catch (Exception e) {
						msg.setCode(conditionId);
						// table or view does not exist: ORA-00942, or H2's codes 42102-42104
						if (e.getMessage().matches("(?s).*(ORA-00942|\\[4210[234]-).*")) {
							msg.setMessageType("unsuccessful");
							msg.setMessageInfo(e.getMessage());
						} else {
							// Unlike checkAllRule, every exception here is unsuccessful; only the
							// message text differs, being the error text for a missing table and
							// the SQL otherwise.
							msg.setMessageType("unsuccessful");
							msg.setMessageInfo(sql);
						}
						msgs.add(msg);
					}
				}
			}
		}
		return msgs;
	}

	/**
	 * Prints the error-message template with the sample values filled in, then the sample formula
	 * reduced to "true".
	 */
	public static void main(String[] args) {
		String formula = "#AND(#OR(true,false),#AND(true,true))";

		String str = "@[cnName]超出上限值$[limitValue]";
		Map<String, String> retMap = new HashMap<String, String>();
		retMap.put("age", "65");
		retMap.put("cnName", "106");
		retMap.put("LIMITVALUE", "65");

		RuleService rs = new RuleService();
		System.out.println(rs.replaceErrMsg(str, retMap));
		System.out.println(parseFormula(formula, new HashMap<String, String>()));

	}
}
