/*
 * Runs rules and models from the loaded rule files through RuleService and checks their messages,
 * and reaches private helpers through ReflectionTestUtils: parseFormula, replaceSql, getProperties
 * and initRules. The rule, condition and property maps of DomParseUtil and RuleService are static
 * and outlive a test, so every test that changes them puts them back in a finally block. The last
 * test checks SQL validation of rules and conditions and then reloads the engine from its files.
 */
package com.weldelin.easyrule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldelin.easyrule.config.ConfigManager;
import com.weldelin.easyrule.formula.impl.FormulaForEqNum;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.models.MessageObj;
import com.weldelin.easyrule.models.Model;
import com.weldelin.easyrule.models.Property;
import com.weldelin.easyrule.models.Rule;
import com.weldelin.easyrule.util.DomParseUtil;
import com.weldelin.easyrule.util.EngineUtil;
import com.weldelin.easyrule.util.RuleException;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

public class RuleServiceTest {

	private final RuleService rs = new RuleService();

	/**
	 * Reads the arguments as key, value pairs: params("a", "1") gives {a=1}; an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Map<String, Object> params(String... kv) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void ruleMissedWhenItsConditionIsFalse() throws RuleException {
		// the condition C0001 (num >= 1) is false, so #AND(C0001) is false and the rule is missed
		assertTrue(rs.runRule("R0002", params("num", "0", "cardNo", "123")).isEmpty());
	}

	@Test
	public void rawTableNameAndSqlResultInMessage() throws RuleException {
		// With C "0" the rule is missed; with "1" it runs, and its message holds the table name as
		// given, the contract id and the [0] rows its SQL counted against the expected [1].
		Map<String, Object> p = params("tableName", "tb_con_ldzj", "contractId", "no-contract", "C", "0");
		assertTrue(rs.runRule("RCON_0004", p).isEmpty());
		p = params("tableName", "tb_con_ldzj", "contractId", "no-contract", "C", "1");
		assertEquals("合同[no-contract]在台账表[tb_con_ldzj]中有[0]条记录，应为[1]条", rs.runRule("RCON_0004", p).get(0).getMessageInfo());
	}

	@Test
	public void modelIsIgnoreRunsOnOrStops() throws RuleException {
		// R0001 fails (date1 not before date2), R0003 fails (date2 not before #sysDate(yyyy-MM-dd))
		Map<String, Object> bad = params("num", "1", "date1", "2999-01-02", "date2", "2999-01-01");
		assertTrue(rs.runModel("M0001", params("num", "1", "date1", "2012-01-02", "date2", "2012-01-03")).isEmpty());
		List<MessageObj> msgs = rs.runModel("M0001", bad);
		// With isIgnore true a failing rule does not stop the model, so both R0001 and R0003
		// report.
		assertEquals(2, msgs.size());
		assertEquals("开始日期[2999-01-02]须早于结束日期[2999-01-01]", msgs.get(0).getMessageInfo());
		assertEquals("R0003", msgs.get(1).getCode());
		Model model = DomParseUtil.getInstance().getModelMap().get("M0001");
		// The model is the shared instance in DomParseUtil, so the flag is turned back on in
		// finally.
		model.setIsIgnore(false);
		try {
			msgs = rs.runModel("M0001", bad);
			// With isIgnore false the model stops at the first failing rule.
			assertEquals(1, msgs.size());
			assertEquals("R0001", msgs.get(0).getCode());
		} finally {
			model.setIsIgnore(true);
		}
	}

	@Test
	public void formulaCombinesSeveralConditions() throws RuleException {
		Rule or = new Rule();
		or.setId("R_TEST_OR");
		or.setChecktype("eqString");
		or.setCheckedFieldName("@tableName");
		or.setTargetDataList("tb_con_ldzj");
		or.setErrMsg("表[tableName]");
		or.setCheckLevel("err");
		or.setSql(Collections.<String>emptyList());
		Map<String, Condition> conditions = new LinkedHashMap<String, Condition>();
		conditions.put("C0001", DomParseUtil.getConditionMap().get("C0001"));
		conditions.put("CCON_0001", DomParseUtil.getConditionMap().get("CCON_0001"));
		or.setConditions(conditions);
		or.setFormula("#OR(C0001,CCON_0001)");
		// The rule goes into the shared rule map, so it is removed in finally.
		DomParseUtil.getInstance().getRuleMap().put("R_TEST_OR", or);
		try {
			// both conditions false: missed; num >= 1 alone: the rule runs and fails
			assertTrue(rs.runRule("R_TEST_OR", params("num", "0", "tableName", "X")).isEmpty());
			// num 1 makes C0001 true, so the rule runs; "X" is not tb_con_ldzj, so it fails and
			// [tableName] in the message is filled with X.
			assertEquals("表[X]", rs.runRule("R_TEST_OR", params("num", "1", "tableName", "X")).get(0).getMessageInfo());
		} finally {
			DomParseUtil.getInstance().getRuleMap().remove("R_TEST_OR");
		}
	}

	@Test
	public void numberParameterIsReadAsText() throws RuleException {
		Map<String, Object> p = params("cardNo", "123");
		// An Integer 1 still meets C0001, so the card-number rule runs and reports the 3 digits of
		// 123.
		p.put("num", Integer.valueOf(1));
		assertEquals("证件号码[123]为[3]位，须为15位或18位", rs.runRule("R0002", p).get(0).getMessageInfo());
	}

	@Test
	public void ruleFilesLoadAloneAndOneByOne() throws Exception {
		Map<String, Property> props = DomParseUtil.getPropertyMap();
		Map<String, Rule> rules = DomParseUtil.getInstance().getRuleMap();
		DomParseUtil d = new DomParseUtil();
		try {
			// a file list of one file
			DomParseUtil.setPropertyMap(new HashMap<String, Property>());
			// Fresh maps are installed before each load so that only the listed file's rules can
			// appear.
			ReflectionTestUtils.invokeMethod(d, "getProperties", new ByteArrayInputStream(
					"<properties><property id=\"ruleFiles\"><value>ruleEngine_rules_con.xml</value></property></properties>".getBytes("UTF-8")));
			DomParseUtil.setRuleMap(new HashMap<String, Rule>());
			ReflectionTestUtils.invokeMethod(d, "initRules");
			assertEquals(Collections.singleton("RCON_0004"), DomParseUtil.ruleMap.keySet());
			// a missing file before a good one
			DomParseUtil.getPropertyMap().get("ruleFiles").setValue(Arrays.asList("no_such_rules.xml", "ruleEngine_rules_con.xml"));
			DomParseUtil.setRuleMap(new HashMap<String, Rule>());
			ReflectionTestUtils.invokeMethod(d, "initRules");
			assertEquals(Collections.singleton("RCON_0004"), DomParseUtil.ruleMap.keySet());
		} finally {
			DomParseUtil.setPropertyMap(props);
			DomParseUtil.setRuleMap(rules);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void runStatusFalseGivesNoMessages() throws RuleException {
		// The runStatus property is read from RuleService's static propertyMap; with "false"
		// neither rules nor models report, even on input that fails them.
		Property runStatus = ((Map<String, Property>) ReflectionTestUtils.getField(RuleService.class, "propertyMap")).get("runStatus");
		runStatus.setValue("false");
		try {
			assertTrue(rs.runRule("R0002", params("num", "1", "cardNo", "123")).isEmpty());
			assertTrue(rs.runModel("M0001", params("num", "1", "date1", "2999-01-02", "date2", "2999-01-01")).isEmpty());
		} finally {
			runStatus.setValue("true");
		}
	}

	@Test
	public void unknownRuleOrModelIsRuleException() {
		for (String kind : new String[] { "rule", "model" }) {
			try {
				if ("rule".equals(kind)) {
					rs.runRule("NO_RULE", params());
				} else {
					rs.runModel("NO_MODEL", params());
				}
				// The AssertionError is not a RuleException, so it escapes the catch and fails the
				// test when no exception was thrown.
				throw new AssertionError(kind);
			} catch (RuleException e) {
				assertTrue(e.getMessage().endsWith("is not found!"));
			}
		}
	}

	@Test
	public void formulasOverConditions() {
		// This local map of condition ids to "true" or "false" hides the rs field.
		Map<String, String> rs = new HashMap<String, String>();
		rs.put("C1", "true");
		rs.put("C2", "false");
		// #OR(true,false) is true and #AND(true,true) is true, so the outer #AND is true.
		assertEquals("true", parse("#AND(#OR(true,false),#AND(true,true))", rs));
		assertEquals("false", parse("#OR(false,false)", rs));
		assertEquals("false", parse("#AND(true,false)", rs));
		assertEquals("true", parse("#OR(C2,C1)", rs));
		// #OR(C1,C2) is true, but C2 is false, so #AND gives false.
		assertEquals("false", parse("#AND(#OR(C1,C2),C2)", rs));
	}

	private static String parse(String formula, Map<String, String> conditionRs) {
		return ReflectionTestUtils.invokeMethod(RuleService.class, "parseFormula", formula, conditionRs);
	}

	@Test
	public void replaceParamAndReplaceSql() {
		// Only the exact name @num is replaced; @numb is left as it is.
		assertEquals("a = '1' and b = @numb", EngineUtil.replaceParam("a = @num and b = @numb", "@num", "'1'"));
		Map<String, Object> p = params("name", "O'Neil", "tab", "tb_x");
		// #tab takes the raw value, @name is quoted with its quote doubled (O'Neil becomes
		// 'O''Neil'), and @nameX has no parameter, so it stays.
		String sql = ReflectionTestUtils.invokeMethod(rs, "replaceSql", "select * from #tab where N = @name and M = @nameX", p);
		assertEquals("select * from tb_x where N = 'O''Neil' and M = @nameX", sql);
	}

	@Test
	public void replaceParamLiteralPastLongerNamesAndOnce() {
		// an exact name after a longer one that starts with it
		assertEquals("a = @numb and b = '1'", EngineUtil.replaceParam("a = @numb and b = @num", "@num", "'1'"));
		// a name with regex characters, and a value holding its own name
		assertEquals("x = 1", EngineUtil.replaceParam("x = $F", "$F", "1"));
		assertEquals("x = '@v'", EngineUtil.replaceParam("x = @v", "@v", "'@v'"));
	}

	@Test
	public void checkAllSqlsAndReload() {
		ConfigManager cm = ConfigManager.getInstance();
		assertTrue(cm.getBean("formula_eqNum") instanceof FormulaForEqNum);
		// getBean returns the same instance on both calls.
		assertTrue(cm.getBean("dataSetManagerImpl") == ConfigManager.getInstance().getBean("dataSetManagerImpl"));

		Rule bad = new Rule();
		bad.setId("R_TEST_BAD");
		bad.setSql(Collections.singletonList("select X from NO_SUCH_TABLE"));
		Condition badCondition = new Condition();
		badCondition.setId("C_TEST_BAD");
		// One failing and one working statement, so the condition check reports both in list
		// order.
		badCondition.setSql(Arrays.asList("select X from NO_SUCH_TABLE", "select 1 from dual"));
		DomParseUtil.getInstance().getRuleMap().put("R_TEST_BAD", bad);
		DomParseUtil.getConditionMap().put("C_TEST_BAD", badCondition);

		Map<String, String> types = new LinkedHashMap<String, String>();
		for (MessageObj m : rs.checkAllRule()) {
			types.put(m.getCode(), m.getMessageType());
		}
		assertEquals("unsuccessful", types.get("R_TEST_BAD"));
		assertEquals("successful", types.get("R0002"));
		List<MessageObj> msgs = rs.checkAllCondition();
		// Two messages: the failing statement first, naming the table in its text, then the
		// successful one.
		assertEquals(2, msgs.size());
		assertEquals("unsuccessful", msgs.get(0).getMessageType());
		assertTrue(msgs.get(0).getMessageInfo().contains("NO_SUCH_TABLE"));
		assertEquals("successful", msgs.get(1).getMessageType());

		// Reloading from the rule files replaces the in-memory maps, which brings back R0002 and
		// drops the two test entries added above.
		rs.initRuleEngine(true);
		assertTrue(DomParseUtil.getInstance().getRuleMap().containsKey("R0002"));
		assertTrue(!DomParseUtil.getInstance().getRuleMap().containsKey("R_TEST_BAD"));
		assertTrue(!DomParseUtil.getConditionMap().containsKey("C_TEST_BAD"));
	}
}
