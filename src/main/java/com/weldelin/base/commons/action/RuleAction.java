/*
 * Runs a single rule or a rule model against request parameters and reports the outcome as JSON.
 * Both handlers pass paramMap to the RuleService held by the action and collapse the returned
 * messages through convertMsg. The string "true" then maps to status 200, and anything else maps
 * to 300 with the error text as the message.
 */
package com.weldelin.base.commons.action;

import com.weldelin.easyrule.models.MessageObj;
import com.weldelin.easyrule.service.RuleService;

import java.util.List;
import java.util.Map;

import dordalix.base.BaseStruts2Action;
import dordalix.exception.EasyLoanException;
import dordalix.util.json.ListRange;
import dordalix.util.json.Struts2JsonHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuleAction extends BaseStruts2Action {
	private static Logger log = LoggerFactory.getLogger(RuleAction.class);
	private String ruleId;
	private String modelId;
	private Map<String, String> paramMap;
	private RuleService rs = new RuleService();

	public String getRuleId() {
		return this.ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getModelId() {
		return this.modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public Map<String, String> getParamMap() {
		return this.paramMap;
	}

	public void setParamMap(Map<String, String> paramMap) {
		this.paramMap = paramMap;
	}

	public void runRule() throws EasyLoanException {
		try {
			List<MessageObj> msgList = this.rs.runRule(this.ruleId, this.paramMap);
			log.info("msgList---->" + msgList);
			String msg = convertMsg(msgList);
			ListRange range = new ListRange();
			// convertMsg returns exactly "true" only when it finds no error messages, so that
			// literal alone decides success.
			range.setStatusCode("true".equals(msg) ? "200" : "300");
			range.setMessage(msg);
			Struts2JsonHelper.outJson(range);
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300", "规则校验失败：" + e.getMessage(),
					"Roule", "", ""));
		}
	}

	public void runModel() throws EasyLoanException {
		try {
			List<MessageObj> msgList = this.rs.runModel(this.modelId, this.paramMap);
			log.info("msgList---->" + msgList);
			String msg = convertMsg(msgList);
			ListRange range = new ListRange();
			range.setStatusCode("true".equals(msg) ? "200" : "300");
			range.setMessage(msg);
			Struts2JsonHelper.outJson(range);
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"规则模型校验失败：" + e.getMessage(), "Model", "", ""));
		}
	}

	/**
	 * Concatenates only messages whose type is "err", each tagged with its 1-based position in the
	 * whole list, so non-error entries still count toward the numbering. Example: three messages
	 * where the first and third are errors with codes E1 and E3 give
	 * "[(1):E1,info1][(3):E3,info3]". A null or empty list, or one without errors, yields "true".
	 */
	private String convertMsg(List<MessageObj> msgList) {
		StringBuffer sf = new StringBuffer();
		if ((msgList != null) && (!msgList.isEmpty())) {
			for (int i = 0; i < msgList.size(); i++) {
				MessageObj t = msgList.get(i);
				if ("err".equals(t.getMessageType())) {
					sf.append("[(" + (i + 1) + "):" + t.getCode()
							+ "," + t.getMessageInfo() + "]");
				}
			}
		}

		if (sf.length() > 0) {
			return sf.toString();
		}
		return "true";
	}
}
