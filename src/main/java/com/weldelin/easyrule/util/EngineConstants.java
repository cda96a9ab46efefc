/*
 * Constants shared by the rule engine: XML element names used as tag names when parsing
 * configuration, resource file names, token markers for evaluating expressions, result codes and
 * rule-level strings. As interface fields they are implicitly public, static and final. EngineUtil
 * implements the interface so it can use them unqualified. ENGINE_NAME is not a compile-time
 * constant. It is computed from DateHelper.currDateAndTime() once, when the interface is
 * initialized, and keeps that timestamp afterwards.
 */
package com.weldelin.easyrule.util;

import dordalix.util.DateHelper;

/**
 * The markers drive getValueByAttr: "$" reads an upper-cased field, "@" reads a variable, and "#"
 * calls the bean named FUNCTION_PREFIX plus the function name. Function arguments sit between the
 * bracket constants and are split by INSIDE_SEPARATOR, while OUTSIDE_SEPARATOR splits lists.
 * DomParseUtil matches PROPERTY, CONDITION, RULE and MODEL as tag names at any depth. The
 * RULE_LEVEL values are the only levels checkRuleLevel accepts. The String and int constants are
 * inlined into code that uses them, so changing one requires recompiling that code.
 */
public interface EngineConstants {

	/**
	 * 校验引擎名称:EasyRule Engine[当前日期时间]--
	 */
	public static final String ENGINE_NAME = "EasyRule Engine" + "["
			+ DateHelper.currDateAndTime() + "]--";
	/**
	 * sql 外部分隔符
	 */
	public static final String OUTSIDE_SEPARATOR = ";";
	/**
	 * sql 内部分隔符
	 */
	public static final String INSIDE_SEPARATOR = ",";
	/**
	 * sql字段标记
	 */
	public static final String IDENTIFY_FIELD = "$";
	/**
	 * 结果标识->返回变量援引符号：$
	 */
	public static final String IDENTIFY_FIELD_MSG = "结果参数";
	/**
	 * 变量标记
	 */
	public static final String IDENTIFY_VAR = "@";
	/**
	 * 条件标识->前置变量援引符号：@
	 */
	public static final String IDENTIFY_VAR_MSG = "条件参数";
	/**
	 * 函数标记
	 */
	public static final String IDENTIFY_FUN = "#";

	/**
	 * 左括号
	 */
	public static final String LEFT_BRACKET = "(";
	/**
	 * 右括号
	 */
	public static final String RIGHT_BRACKET = ")";

	/**
	 * 校验类型分隔符
	 */
	public static final String CHECKTYPE_SEPARATOR = "-";

	/**
	 * 校验类型前缀->表达式校验
	 */
	public static final String CHECKTYPE_PREFIX = "formula_";

	/**
	 * 校验类型前缀->函数校验
	 */
	public static final String FUNCTION_PREFIX = "function_";
	/**
	 * 校验类型前缀->系统课变变量校验(业务校验相关)
	 */
	public static final String SYSVAR_PREFIX = "sysvar_";
	/**
	 * 校验类型前缀->sql
	 */
	public static final String CHECKTYPE_SQL = "sql";
	/**
	 * 规则类型->sql类型
	 */
	public static final String RULE_SQL = "sql";
	/**
	 * 规则引擎表映射表
	 */
	public static final String MAPPING_TABLE = "mapping.errtable";

	/***************************************************************************
	 * 存放在数据库errtable字段的checkrules校验规则
	 */
	public static final String CHECKRULES = "checkrules";
	/**
	 * 存放在数据库errtable字段的checkmodels校验模型
	 */
	public static final String CHECKMODELS = "checkmodels";

	/***************************************************************************
	 * 数据列表的四级权限
	 */
	public static final String TABLE_BASC = "tables";
	/**
	 * 信息配置文件的property元素
	 */
	public static final String PROPERTY = "property";
	/**
	 * 信息配置文件的properties元素
	 */
	public static final String PROPERTIES = "properties";
	/**
	 * 信息配置文件的table元素
	 */
	public static final String TABLE = "table";
	
	/**
	 * 配置文件的model元素
	 */
	public static final String MODEL = "model";
	
	/**
	 * 配置文件的rule元素
	 */
	public static final String RULE = "rule";
	/**
	 * 配置文件的condition元素
	 */
	public static final String CONDITION = "condition";
	/**
	 * 存放在数据库xml表中xml中的select元素
	 */
	public static final String SELECT = "SELECT ";
	/**
	 * 存放在数据库xml表中xml中的where元素
	 */
	public static final String WHERE = " WHERE ";
	/**
	 * 存放在数据库xml表中xml中的from元素
	 */
	public static final String FROM = " FROM ";
	/**
	 * 存放在数据库xml表中xml中的field元素
	 */
	public static final String FIELD = "Field";
	/**
	 * 存放在数据库xml表中xml中的column元素
	 */
	public static final String COLUMN = "column";
	/**
	 * 动态设置属性值的方法前缀
	 */
	public static final String METHOD_PREFIX = "set";
	/**
	 * 前置条件元素名称
	 */
	public static final String PRECONDITION = "precondition";

	/**
	 * ruleEngineBeans配置文件名称
	 */
	public static final String CONFIG_BEANS_FILENAME = "ruleEngine_beans.xml";

	/**
	 * ruleEngine配置文件名称
	 */
	public static final String CONFIG_FILENAME = "ruleEngine.xml";
	/**
	 * ruleEngine配置变量文件名称
	 */
	public static final String CONFIG_PROPERTIES_FILENAME = "ruleEngine_properties.xml";
	/**
	 * ruleEngine规则文件名称
	 */
	public static final String CONFIG_RULES_FILENAME = "ruleEngine_rules.xml";
	/**
	 * ruleEngine公共条件文件名称
	 */
	public static final String CONFIG_CONDITION_FILENAME = "ruleEngine_conditions.xml";
	/**
	 * ruleEngine模型文件名称
	 */
	public static final String CONFIG_MODELS_FILENAME = "ruleEngine_models.xml";
	/**
	 * dao对象标识
	 */
	public static final String DATASETMANAGER = "dataSetManager";
	/**
	 * 错误发送类对象标识
	 */
	public static final String ERRMANAGER = "errManager";
	/**
	 * 数据列表格式固定字段数
	 */
	public static final int STATIC_COLUMN = 4;// 客户号(CUSTID)+客户名称(CUSTNM)+证件类型(CERT_TYP)+证件号(CERT_NO)
	/**
	 * 错误类型->成功代码
	 */
	public static final int ERR_TYPE_SUCCESS = 0;
	/**
	 * 错误类型->横向校验错误代码
	 */
	public static final int ERR_TYPE_HORIZONTAL = 1;
	/**
	 * 错误类型->纵向校验错误代码
	 */
	public static final int ERR_TYPE_VERTICAL = 2;
	/**
	 * 错误类型->横向校验异常代码
	 */
	public static final int ERR_TYPE_H_EXC = 3;
	/**
	 * 错误类型->纵向校验异常代码
	 */
	public static final int ERR_TYPE_V_EXC = 4;

	/**************************************************************************
	 * 借据号
	 **************************************************************************/
	public static final String LOANCARDNO = "LOANCARDNO";
	/**
	 * 错误对象
	 */
	public static final String ErrBASCMANAGER = "errBascManager";

	/**
	 * 规则校验结果状态->成功
	 */
	public static final String RESULT_SUCCESS_MSG = "passed";
	/**
	 * 规则校验结果状态->没校验
	 */
	public static final String RESULT_MISS_MSG = "missed";
	/**
	 * 规则校验结果状态->错误状态
	 */
	public static final String RESULT_ERROR_MSG = "error";
	/**
	 *  信息类级别
	 */
	public static final String RULE_LEVEL_INFO = "info";
	/**
	 *  警告类级别
	 */
	public static final String RULE_LEVEL_WARN = "warn";
	/**
	 * 错误类级别
	 */
	public static final String RULE_LEVEL_ERROR = "err";
	/**
	 * 规则引擎属性->名称
	 */
	public static final String ENGINE_PROPERTY_NAME = "";
	/**
	 * 规则引擎属性->版权
	 */
	public static final String ENGINE_PROPERTY_COPYRIGHT = "copyRight";
	/**
	 * 规则引擎属性->版本
	 */
	public static final String ENGINE_PROPERTY_VERSION = "version";
	/**
	 * 规则引擎属性->运行状态
	 */
	public static final String ENGINE_PROPERTY_RUNSTATUS = "runStatus";

}
