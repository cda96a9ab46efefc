/*
 * Exercises the rule engine by hand: main loads the Spring bean definitions, then runs one model
 * and one database rule through RuleService, printing each message the model returns. ruleCheck
 * builds a rule file path inside ConfigManager's package directory.
 */
package com.weldelin.test;

import com.weldelin.easyrule.config.ConfigManager;
import com.weldelin.easyrule.models.MessageObj;
import com.weldelin.easyrule.service.RuleService;
import com.weldelin.easyrule.util.RuleException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class RuleTest {

	private static String ruleCheck() throws RuleException {
		String rulePath = "";
		try {
			System.out.println("ConfigManager.class---->"
					+ ConfigManager.class);
			// getResource("") gives ConfigManager's package directory as a URL path; substring(1)
			// drops its leading slash, so /C:/app/ becomes C:/app/.
			String ruleFileRootPath = ConfigManager.class.getResource("")
					.getPath().substring(1);
			System.out.println("ruleFileRootPath---->" + ruleFileRootPath);
			rulePath = ruleFileRootPath + "ruleEngine_rules.xml";
			System.out.println("rulePath---->" + rulePath);

			File file = new File(rulePath);
			// The exception is caught just below and only printed, so the path is returned even
			// when the file is absent.
			if (!file.exists()) {
				throw new FileNotFoundException("文件找不到:" + rulePath);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return rulePath;
	}

	public static void main(String[] args) {
		try {
			// The context is not kept; RuleService is then created directly with new.
			new ClassPathXmlApplicationContext(
					"classpath*:rules/ruleEngine_beans.xml");
			RuleService rs = new RuleService();

			// 测试模型引擎
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("num", "1");
			paramMap.put("cardId", "000000200001010000");
			paramMap.put("bigclasscd", "CUSZONE");
			paramMap.put("date1", "2012-01-02");
			paramMap.put("date2", "2012-01-03");
			List<MessageObj> msgList = rs.runModel("M0001", paramMap);
			for (MessageObj messageObj : msgList) {
				System.out.println(messageObj.getMessageInfo());
			}

			// 数据库规则
			paramMap = new HashMap<String, Object>();
			paramMap.put("tableName", "tb_con_ldzj");
			paramMap.put("contractId", "40a2832e4de026bc014de027ed000001");
			paramMap.put("C", "0");
			rs.runRule("RCON_0004", paramMap);
		} catch (RuleException e) {
			e.printStackTrace();
		}

	}

}
