/*
 * Runs single rules and rule models through RuleAction in the Spring web context and checks the
 * JSON text written. call sets up a fresh action context, a mock request and a mock response. It
 * turns alternating key/value strings into the action's parameter map, then invokes runModel or
 * runRule with the given id.
 */
package com.weldelin.base.commons.action;

import static org.junit.Assert.assertTrue;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.opensymphony.xwork2.ActionContext;
import com.weldelin.easyrule.formula.impl.FormulaForEqNum;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class RuleActionTest {

	/**
	 * kv must hold an even number of strings, or kv[i + 1] goes out of bounds. With none, no
	 * parameter map is set at all.
	 */
	private static String call(boolean model, String id, String... kv) throws Exception {
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		MockHttpServletResponse response = new MockHttpServletResponse();
		ServletActionContext.setRequest(new MockHttpServletRequest());
		ServletActionContext.setResponse(response);
		RuleAction action = new RuleAction();
		if (kv.length > 0) {
			Map<String, String> params = new HashMap<String, String>();
			for (int i = 0; i < kv.length; i += 2) {
				params.put(kv[i], kv[i + 1]);
			}
			action.setParamMap(params);
		}
		if (model) {
			action.setModelId(id);
			action.runModel();
		} else {
			action.setRuleId(id);
			action.runRule();
		}
		// The mock decodes its buffered bytes with the encoding current at read time, so this
		// makes the Chinese messages read back as UTF-8.
		response.setCharacterEncoding("UTF-8");
		return response.getContentAsString();
	}

	@Test
	public void runRuleAndRunModel() throws Exception {
		// the web context holds the engine's beans too
		assertTrue(ApplicationContextHolder.getBean("formula_eqNum") instanceof FormulaForEqNum);

		// An 18-character card number passes, and the answer is code 200 with message "true".
		String ok = call(false, "R0002", "num", "1", "cardNo", "11010119900101001X");
		assertTrue(ok, ok.contains("\"statusCode\":\"200\"") && ok.contains("\"message\":\"true\""));
		// "123" fails R0002, and the message reports its length of 3 against the allowed 15 or 18.
		String failed = call(false, "R0002", "num", "1", "cardNo", "123");
		assertTrue(failed, failed.contains("\"statusCode\":\"300\"") && failed.contains("[(1):R0002,证件号码[123]为[3]位，须为15位或18位]"));
		// With no parameters at all, the rule fails and the message names the rule id.
		String empty = call(false, "R0002");
		assertTrue(empty, empty.contains("\"statusCode\":\"300\"") && empty.contains("执行规则失败，规则编号[R0002]"));

		// In model M0001, a start date later than the end date fails R0001, and R0003 also reports
		// as the second entry.
		String model = call(true, "M0001", "num", "1", "date1", "2999-01-02", "date2", "2999-01-01");
		assertTrue(model, model.contains("\"statusCode\":\"300\"") && model.contains("[(1):R0001,开始日期[2999-01-02]须早于结束日期[2999-01-01]][(2):R0003,"));
		// An unknown model id becomes a 300 answer carrying the engine's not-found text.
		String unknown = call(true, "NO_MODEL", "num", "1");
		assertTrue(unknown, unknown.contains("\"statusCode\":\"300\"") && unknown.contains("规则模型校验失败：The model[NO_MODEL] is not found!"));
	}
}
