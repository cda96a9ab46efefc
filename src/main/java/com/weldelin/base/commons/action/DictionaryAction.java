/*
 * Serves the sub-entries of one dictionary as JSON. queryByCode looks them up by dictCode, orgId
 * and appOpId, all bound from the request, and reduces each entry to a code and name pair.
 */
package com.weldelin.base.commons.action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.base.BaseStruts2Action;
import dordalix.exception.EasyLoanException;
import dordalix.util.DictionaryRepository;
import dordalix.util.json.Struts2JsonHelper;

public class DictionaryAction extends BaseStruts2Action {
	private String dictCode;
	private String orgId;
	private String appOpId;

	/**
	 * 根据字典表代码查询字典子项
	 * @throws EasyLoanException
	 */
	public void queryByCode() throws EasyLoanException {
		List<HashMap> options = DictionaryRepository.getSubDic(this.dictCode, this.orgId, this.appOpId);
		List<List> result = new ArrayList();
		// Each map becomes a two-element list [subdicCd, subdicName], so two entries give for
		// example [["01","Yes"],["02","No"]], in the order the repository returned them.
		for (Map dict : options) {
			String value = (String) dict.get("subdicCd");
			String name = (String) dict.get("subdicName");
			List<String> entiy = new ArrayList();
			entiy.add(value);
			entiy.add(name);
			result.add(entiy);
		}
		Struts2JsonHelper.outJsonArray(result);
	}

	public String getDictCode() {
		return this.dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getOrgId() {
		return this.orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getAppOpId() {
		return this.appOpId;
	}

	public void setAppOpId(String appOpId) {
		this.appOpId = appOpId;
	}
}
