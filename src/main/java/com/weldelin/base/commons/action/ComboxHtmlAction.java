/*
 * Renders one dictionary-backed drop-down as an HTML fragment for an HTTP request. Request-bound
 * fields configure a Combox in outHtml: dictCode, name, defVal, clsName and the outHeader flag,
 * which defaults to true. The select markup it produces is written straight to the response.
 */
package com.weldelin.base.commons.action;

import dordalix.base.BaseStruts2Action;
import dordalix.exception.EasyLoanException;
import dordalix.tags.support.Combox;
import dordalix.util.json.Struts2JsonHelper;

public class ComboxHtmlAction extends BaseStruts2Action {

	private static final long serialVersionUID = 1025182947624141498L;

	/** 字典编码 **/
	private String dictCode;

	/** 下拉框 ID及名称 **/
	private String name;
	
	/**默认选择的值**/
	private String defVal;
	
	private String clsName;

	/**是否输出头信息**/
	private boolean outHeader = true;

	/**
	 * 输出下拉框HTML
	 * 
	 * @throws EasyLoanException
	 */
	public void outHtml() throws EasyLoanException {

		// The same name value serves as both the id and the name of the element, and dictCode
		// selects which dictionary supplies the options.
		Combox combox = new Combox(this.getName(), this.getName(), this
				.getDictCode());
		combox.setRef("");
		combox.setRefUrl("");
		combox.setDefaultValue(getDefVal());
		combox.setOrgId(null);
		combox.setAppOpId(null);
		combox.setClsName(clsName);
		combox.setOutHeader(isOutHeader());
		combox.setRoot(false);
		String html = combox.getSelectString().toString();
		// The content type is set before the body is written so the fragment is served as UTF-8
		// HTML.
		this.getResponse().setContentType("text/html;charset=UTF-8");
		Struts2JsonHelper.outString(html);
	}

	public String getDefVal() {
		return defVal;
	}

	public void setDefVal(String defVal) {
		this.defVal = defVal;
	}

	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOutHeader() {
		return outHeader;
	}

	public void setOutHeader(boolean outHeader) {
		this.outHeader = outHeader;
	}

	public String getClsName() {
		return clsName;
	}

	public void setClsName(String clsName) {
		this.clsName = clsName;
	}

}
