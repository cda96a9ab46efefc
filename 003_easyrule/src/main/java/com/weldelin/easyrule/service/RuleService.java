package com.weldelin.easyrule.service;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

public class RuleService implements EngineConstants {

	private static transient Logger log = LoggerFactory.getLogger(RuleService.class);

	private static Map<String, Property> propertyMap;
	private DataSetManager dataSetManager = (DataSetManager) ApplicationContextHolder.getBean("dataSetManagerImpl");

	static {
		DomParseUtil.getInstance();
		propertyMap = DomParseUtil.getPropertyMap();
	}

	public List<MessageObj> runModel(String modelId, Map paramMap) throws RuleException {

		List<MessageObj> messageList = new ArrayList<MessageObj>();
		Rule rule = null;
		if ("true".equals(propertyMap.get("runStatus").getValue())) {
			Model model = DomParseUtil.getInstance().getModelMap().get(modelId);
			if (model == null) {
				throw new RuleException(new StringBuilder("The model[").append(modelId).append("] is not found!").toString());
			}
			Map<String, Rule> rules = model.getRules();
			if (rules != null && !rules.isEmpty()) {
				for (String key : rules.keySet()) {
					rule = rules.get(key);
					if (rule == null) {
						throw new RuleException(new StringBuilder("The model configuration error ：the rule [").append(key).append("] is inexistence ！").toString());
					}
					String resultMsg = checkRule(rule, paramMap);
					log.debug(new StringBuilder(ENGINE_NAME).append("The rule resultMsg is :").append(resultMsg).toString());
					if ("passed".equals(resultMsg) || "missed".equals(resultMsg)) {
						continue;
					}
					messageList.add(genMessageObj(rule, resultMsg));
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

	public List<MessageObj> runRule(String ruleId, Map paramMap) throws RuleException {
		List<MessageObj> messageList = new ArrayList<MessageObj>();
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

	@Transactional(readOnly = true)
	private String checkRule(Rule rule, Map<String, Object> paramMap) {
		Map<String, Condition> conditions = rule.getConditions();
		if (conditions.size() > 1 && rule.getFormula() != null) {
			return new StringBuilder(ENGINE_NAME).append("The rule's conditions is configuration error,please check The Rule[").append(rule.getId()).append("-").append(rule.getName()).append("].").toString();
		}
		log.debug(new StringBuilder(ENGINE_NAME).append("The rule's vars is :").append(paramMap).toString());
		boolean isPass = true;
		boolean msg = true;
		try {
			if (!conditions.isEmpty()) {
				Map<String, String> conditionRs = new HashMap<String, String>();
				for (String key : conditions.keySet()) {
					Condition condition = conditions.get(key);
					List<String> sqlList = condition.getSql();
					if (!sqlList.isEmpty()) {
						for (String sql : sqlList) {
							log.debug(new StringBuilder(ENGINE_NAME).append("The sql's vars is :").append(paramMap).toString());
							for (String dataKey : paramMap.keySet()) {
								sql = EngineUtil.replaceParam(sql, new StringBuilder("@").append(dataKey).toString(), new StringBuilder("'").append(String.valueOf(paramMap.get(dataKey)).replace("'", "''")).append("'").toString());
							}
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
						conditionRs.put(key, String.valueOf(flag));
					}
				}
				if (!conditionRs.isEmpty()) {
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
					for (String dataKey : paramMap.keySet()) {
						sql = EngineUtil.replaceParam(sql, new StringBuilder("@").append(dataKey).toString(), new StringBuilder("'").append(String.valueOf(paramMap.get(dataKey)).replace("'", "''")).append("'").toString());
					}
					log.debug(new StringBuilder(ENGINE_NAME).append("The rule[").append(rule.getId()).append("] SQL is :").append(sql).toString());
					log.debug(new StringBuilder(ENGINE_NAME).append("The dataSetManager is :").append(dataSetManager).toString());
					paramMap.putAll(dataSetManager.loadDataSetBySql(sql));
					log.debug(new StringBuilder(ENGINE_NAME).append("The rule's SQL is success![").append(paramMap).append("]").toString());
				}
			}
			msg = callFormulas(rule, paramMap);
			if (!msg) {
				log.info(new StringBuilder(ENGINE_NAME).append("break the rule:").append(rule.getName()).toString());
				log.info(new StringBuilder(ENGINE_NAME).append("for paramMap:").append(paramMap.toString()).toString());
				return replaceErrMsg(rule.getErrMsg(), paramMap);
			}
			log.info(new StringBuilder(ENGINE_NAME).append("The rule [").append(rule.getName()).append("] is ").append("passed").toString());
			return "passed";
		} catch (Exception e) {
			e.printStackTrace();
			log.error(new StringBuilder(ENGINE_NAME).append("执行规则失败，规则编号[").append(rule.getId()).append("],规则名称[ ").append(rule.getName()).append("]").toString());
		}
		return new StringBuilder(ENGINE_NAME).append("执行规则失败，规则编号[").append(rule.getId()).append("],规则名称[ ").append(rule.getName()).append("]").toString();
	}

	private MessageObj genMessageObj(Rule rule, String resultMsg) {
		MessageObj message = new MessageObj();
		message.setCode(rule.getId());
		message.setMessageType(rule.getCheckLevel());
		message.setMessageInfo(resultMsg);
		return message;
	}

	private String replaceErrMsg(String errMsg, Map paramMap) {
		Set<String> keySet = paramMap.keySet();
		log.debug(new StringBuilder("The error message is :").append(errMsg).toString());
		for (String key : keySet) {
			log.debug(new StringBuilder("The error message param is :").append(key).toString());

			errMsg = errMsg.replaceAll(new StringBuilder("(?i)\\[").append(key).append("\\]").toString(), new StringBuilder("[").append(String.valueOf(paramMap.get(key))).append("]").toString());
		}
		errMsg = errMsg.replaceAll("[@]", "");
		errMsg = errMsg.replaceAll("[$]", "");
		return errMsg;
	}

	private boolean callFormulas(Condition condition, Map<String, Object> paramMap) {
		String[] fas = condition.getChecktype().split("-");
		Formula fa;
		for (int i = 0; i < fas.length; i++) {
			fa = (Formula) ApplicationContextHolder.getBean(new StringBuilder("formula_").append(fas[i]).toString());
			if (!fa.execute(condition, paramMap)) {
				return false;
			}
		}
		return true;
	}

	private static boolean computeFormula(String formula, Map<String, String> condtionRs) {
		String fun = formula.substring(1, formula.indexOf("("));
		String[] vars = formula.substring(formula.indexOf("(")).split(",");
		if (fun.equalsIgnoreCase("OR")) {
			for (int i = 0; i < vars.length; i++) {
				if (Boolean.parseBoolean(vars[i])) {
					return true;
				}
			}
			return true;
		}
		if (fun.equalsIgnoreCase("AND")) {
			for (int i = 0; i < vars.length; i++) {
				if (!Boolean.parseBoolean(vars[i])) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	// Replaces the innermost #FUNC(...) term with its result and recurses until no term is left
	private static String parseFormula(String formula, Map<String, String> condtionRs) {
		String formula1;

		if (formula.indexOf("#") > -1) {
			formula1 = formula.substring(0, formula.indexOf(")") + 1);
			String formula2 = formula1.substring(formula1.lastIndexOf("#"));
			formula = formula.replace(formula2, String.valueOf(computeFormula(formula2, condtionRs)));
			return parseFormula(formula, condtionRs);
		}
		return formula;
	}

	public void initRuleEngine(boolean isReload) {
		log.info(new StringBuilder(ENGINE_NAME).append("Begin instance the rule engine...").toString());
		DomParseUtil.getInstance(isReload);
		log.info(new StringBuilder(ENGINE_NAME).append("End instance the rule engine!").toString());
	}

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
						dataSetManager.loadDataSetBySql(sql.replaceAll("@", ":"));
						msg.setCode(ruleId);
						msg.setMessageType("successful");
						msg.setMessageInfo(sql);
						msgs.add(msg);
					} catch (Exception e) {
						msg.setCode(ruleId);
						if (e.getMessage().indexOf("ORA-00942") > -1) {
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

	public List<MessageObj> checkAllCondition() {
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
						if (e.getMessage().indexOf("ORA-00942") > -1) {
							msg.setMessageType("unsuccessful");
							msg.setMessageInfo(e.getMessage());
						} else {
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

	public static void main(String[] args) {
		String formula = "#AND(#OR(true,false),#AND(true,true))";

		String str = "@[cnName]超出上限值$[limitValue]";
		Map<String, String> retMap = new HashMap<String, String>();
		retMap.put("age", "65");
		retMap.put("cnName", "106");
		retMap.put("LIMITVALUE", "65");

		RuleService rs = new RuleService();
		System.out.println(rs.replaceErrMsg(str, retMap));

	}
}
