/*
 * Carries one input item as ten string properties, each with a getter and setter and no logic of
 * its own. It is offered to other code as a ProductItem.
 */
package com.weldelin.easyloan.sys.model;

import dordalix.base.BaseEntity;
import dordalix.util.productfactory.ProductItem;

/**
 * 客户输入项（产品/模块页面的一个输入元素）。
 * 私有字段名即页面模板中的 ${字段名} 占位符，由 ProductYieldUtil 逐个替换。
 */
public class TbPubCstInputdataitem extends BaseEntity implements ProductItem {

	/**
	 * Kept at 1 so that recompiling does not change the class identity in serialized data;
	 * changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** DATAITEM_ID */
	private String dataitemId;
	/** MODULE_ID 所属模块 */
	private String moduleId;
	/** APP_OP_NO 所属产品 */
	private String appOpNo;
	/** DATAITEM_DESC 显示名称 */
	private String dataitemDesc;
	/** LINK_TABLE 字段关联表 */
	private String linkTable;
	/** DATAITEM_LINKFIELD 字段关联字段 */
	private String dataitemLinkfield;
	/** INPUTDATA_TYPE 数据类型 */
	private String inputdataType;
	/** ELEMENT_TYPE 元素类型（模板段名） */
	private String elementType;
	/** COMBO_DATASQL 字典编码 */
	private String comboDatasql;
	/** ELEMENT_PROP 扩展属性 */
	private String elementProp;

	/**
	 * Every accessor stores or returns the value as given, without trimming or validation, and a
	 * property that was never set reads as null.
	 */
	public String getDataitemId() {
		return dataitemId;
	}

	public void setDataitemId(String dataitemId) {
		this.dataitemId = dataitemId;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getAppOpNo() {
		return appOpNo;
	}

	public void setAppOpNo(String appOpNo) {
		this.appOpNo = appOpNo;
	}

	public String getDataitemDesc() {
		return dataitemDesc;
	}

	public void setDataitemDesc(String dataitemDesc) {
		this.dataitemDesc = dataitemDesc;
	}

	public String getLinkTable() {
		return linkTable;
	}

	public void setLinkTable(String linkTable) {
		this.linkTable = linkTable;
	}

	public String getDataitemLinkfield() {
		return dataitemLinkfield;
	}

	public void setDataitemLinkfield(String dataitemLinkfield) {
		this.dataitemLinkfield = dataitemLinkfield;
	}

	public String getInputdataType() {
		return inputdataType;
	}

	public void setInputdataType(String inputdataType) {
		this.inputdataType = inputdataType;
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType;
	}

	public String getComboDatasql() {
		return comboDatasql;
	}

	public void setComboDatasql(String comboDatasql) {
		this.comboDatasql = comboDatasql;
	}

	public String getElementProp() {
		return elementProp;
	}

	public void setElementProp(String elementProp) {
		this.elementProp = elementProp;
	}

}
