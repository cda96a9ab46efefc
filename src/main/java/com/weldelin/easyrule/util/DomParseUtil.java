/*
 * Loads the rule-engine configuration from XML resources under /rules on the classpath into four
 * static maps keyed by id: properties, conditions, rules and models. getInstance fills each map
 * that is still null, or all four on reload, in a fixed order because later stages look up earlier
 * ones. The properties name the condition, rule and model files, rules resolve their condition
 * references through conditionMap, and models resolve rule references through getRuleMap. Each
 * file is parsed with DOM with external entities disabled, and a failing file is printed and
 * skipped. Instances hold no data of their own, so every instance sees the same maps.
 */
package com.weldelin.easyrule.util;

import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.models.Model;
import com.weldelin.easyrule.models.Property;
import com.weldelin.easyrule.models.Rule;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomParseUtil {
		
	private static Logger log = Logger.getLogger(DomParseUtil.class);
	
	
	
	/**
	 * These maps are shared by every caller and every instance. getInstance replaces each one with
	 * a new map before loading on first use or on reload, so references taken earlier keep the old
	 * contents.
	 */
	public static Map<String, Property> propertyMap ;
	
	public static Map<String,Rule> ruleMap ;
	
	public static Map<String,Model> modelMap ;
	
	public static Map<String,Condition> conditionMap ;
	
	
	/**
	 * Loads only the maps that are still null; once all four exist it parses nothing.
	 */
	public static DomParseUtil getInstance(){
		return getInstance(false);
	}
 
	/**
	 * 一定要保证先加载配置文件，然后再去读条件、规则和模型<br>
	 */
	public static DomParseUtil getInstance(boolean isReload) {
		// This instance is used only to reach the instance init methods; it carries no state.
		DomParseUtil domParseUtil = new DomParseUtil();
		if(propertyMap == null || isReload) {
			propertyMap = new HashMap<String, Property>();
			domParseUtil.initProperties();
		}
		if(conditionMap == null || isReload) {
			conditionMap = new HashMap<String,Condition>();
			domParseUtil.initConditions();
		}
		if(ruleMap == null || isReload) {
			ruleMap = new HashMap<String,Rule>();
			domParseUtil.initRules();
		}
		if(modelMap == null || isReload) {
			// Each map is assigned before its init method runs because initModels calls
			// getRuleMap, which calls getInstance again; with all four maps already non-null, that
			// nested call parses nothing instead of starting another load.
			modelMap = new HashMap<String,Model>();
			domParseUtil.initModels();
		}
		// The returned instance is not the one that did the loading, but all data lives in the
		// static maps, so callers see the same content either way.
		return new DomParseUtil();
	}
	
	public Map<String,Rule> getRuleMap(){
		// On first use this loads every map; the field read through this is the same static map
		// any instance sees.
		getInstance();
		return this.ruleMap;
	}
	
	/**
	 * Replaces the map for all instances; getInstance reloads it only while it is null or when a
	 * reload is requested.
	 */
	public static void setRuleMap(Map<String,Rule> ruleMap){
		 DomParseUtil.ruleMap = ruleMap;
	}
	
	public Map<String,Model> getModelMap(){
		getInstance();
		return this.modelMap;
	}

	public static void setModelMap(Map<String,Model> modelMap){
		 DomParseUtil.modelMap = modelMap;
	}

	/**
	 * Unlike getRuleMap, this triggers no loading, so it returns null until getInstance has run.
	 */
	public static Map<String,Condition> getConditionMap(){
		return conditionMap;
	}
	
	public static void setConditionMap(Map<String,Condition> conditionMap){
		 DomParseUtil.conditionMap = conditionMap;
	}
	public static Map<String,Property> getPropertyMap(){
		return propertyMap;
	}
	
	public static void setPropertyMap(Map<String,Property> propertyMap){
		 DomParseUtil.propertyMap = propertyMap;
	}
	
	private static void getConditions(InputStream inputStream) throws Exception {
		// 步骤一：创建DocumentBuilderFactory的实例
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// 步骤二：获得DocumentBuilder实例
		DocumentBuilder builder = factory.newDocumentBuilder();
		// 步骤三：将xml作为builder的参数获得Document实例
		Document document = builder.parse(inputStream);
		// 步骤四：获得Element对象
		Element element = document.getDocumentElement();
		// 获得Element的所有子节点为Node对象的集合，NodeList类型
		NodeList conditionNodes = element.getElementsByTagName(EngineConstants.CONDITION);
		log.debug("conditionNodes:" + conditionNodes.getLength());
		// getElementsByTagName matches condition elements at any depth below the root, in document
		// order.
		for (int i = 0; i < conditionNodes.getLength(); i++) {
			// 将子节点作为Element进行操作
			Element conditionElement = (Element) conditionNodes.item(i);
			Condition condition = new Condition();
			// getAttribute gives an empty string for an absent attribute, so missing fields become
			// empty rather than null.
			condition.setId(conditionElement.getAttribute("id"));
			condition.setName(conditionElement.getAttribute("name"));
			condition.setChecktype(conditionElement.getAttribute("checktype"));
			condition.setCheckedFieldName(conditionElement.getAttribute("checkedFieldName"));
			condition.setStartValue(conditionElement.getAttribute("startValue"));
			condition.setEndValue(conditionElement.getAttribute("endValue"));
			condition.setTargetDataList(conditionElement.getAttribute("targetDataList"));
			NodeList childNodes = conditionElement.getChildNodes();//子节点sql
			List<String> sqlList = new ArrayList<String>();
			for (int j = 0; j < childNodes.getLength(); j++) {
				// 判断是否为Element类型，为Element，进行实例化
				if (childNodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					// 获取子节点的名字
					if ("name".equals(childNodes.item(j).getNodeName())) {
						// A name child overrides the name attribute. Its text comes from the first
						// child node, so an empty element has no child, this call throws, and the
						// rest of the file is not read.
						condition.setName(childNodes.item(j).getFirstChild().getNodeValue());
					}else if ("sql".equals(childNodes.item(j).getNodeName())) {
						// sql children are kept in document order, one statement per child.
						sqlList.add(childNodes.item(j).getFirstChild().getNodeValue());
					}
				}
			}
			condition.setSql(sqlList);
			// A duplicate id, within one file or across files, replaces the earlier condition.
			conditionMap.put(condition.getId(), condition);
			log.debug("load condition ["+condition.getId()+":"+condition.getName()+"] is successful!");
		}
	}
	
	
	/**
	 * @param inputStream
	 * @throws Exception
	 */
	private static void getRules(InputStream inputStream) throws Exception {
		// 步骤一：创建DocumentBuilderFactory的实例
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// 步骤二：获得DocumentBuilder实例
		DocumentBuilder builder = factory.newDocumentBuilder();
		// 步骤三：将xml作为builder的参数获得Document实例
		Document document = builder.parse(inputStream);
		// 步骤四：获得Element对象
		Element element = document.getDocumentElement();
		// 获得Element的所有子节点为Node对象的集合，NodeList类型
		NodeList ruleNodes = element.getElementsByTagName(EngineConstants.RULE);
		// Same scan as for conditions, over rule elements.
		for (int i = 0; i < ruleNodes.getLength(); i++) {
			// 将子节点作为Element进行操作
			Element ruleElement = (Element) ruleNodes.item(i);
			Rule rule = new Rule();
			rule.setId(ruleElement.getAttribute("id"));
			rule.setName(ruleElement.getAttribute("name"));
			rule.setChecktype(ruleElement.getAttribute("checktype"));
			rule.setCheckedFieldName(ruleElement.getAttribute("checkedFieldName"));
			rule.setErrCode(ruleElement.getAttribute("errCode"));
			rule.setErrMsg(ruleElement.getAttribute("errMsg"));
			
			rule.setStartValue(ruleElement.getAttribute("startValue"));
			rule.setEndValue(ruleElement.getAttribute("endValue"));
			rule.setTargetDataList(ruleElement.getAttribute("targetDataList"));
			rule.setCheckLevel(ruleElement.getAttribute("checkLevel"));
			NodeList childNodes = ruleElement.getChildNodes();//子节点sql
			List<String> sqlList = new ArrayList<String>();
			// The LinkedHashMap keeps condition references in document order. A repeated id is
			// stored once and keeps its first position.
			LinkedHashMap<String,Condition> conditions = new LinkedHashMap<String,Condition>();
			for (int j = 0; j < childNodes.getLength(); j++) {
				// 判断是否为Element类型，为Element，进行实例化
				if (childNodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					// 获取子节点的名字
					if ("name".equals(childNodes.item(j).getNodeName())) {
						rule.setName(childNodes.item(j).getFirstChild()
								.getNodeValue());
					}else if ("sql".equals(childNodes.item(j).getNodeName())) {
						sqlList.add(childNodes.item(j).getFirstChild().getNodeValue());
					}else if ("condition".equals(childNodes.item(j).getNodeName())) {
						String conditionId = childNodes.item(j).getFirstChild().getNodeValue();
						// The condition must already be in conditionMap, which is why conditions
						// load before rules. An unknown id is still stored, with a null value.
						conditions.put(conditionId, conditionMap.get(conditionId));
					}else if ("formula".equals(childNodes.item(j).getNodeName())){
						// With several formula children, the last one wins.
						rule.setFormula(childNodes.item(j).getFirstChild().getNodeValue());
					}
				}
			}
			rule.setSql(sqlList);
			rule.setConditions(conditions);
			// A duplicate rule id replaces the earlier rule.
			ruleMap.put(rule.getId(), rule);
			log.debug("load rule ["+rule.getId()+":"+rule.getName()+"] is successful!");
		}
	}
	
	
	/**
	 * 解析model模型
	 * 
	 * @param inputStream 模型文件
	 * @throws Exception
	 */
	private  void getModels(InputStream inputStream) throws Exception {
		// 步骤一：创建DocumentBuilderFactory的实例
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// 步骤二：获得DocumentBuilder实例
		DocumentBuilder builder = factory.newDocumentBuilder();
		// 步骤三：将xml作为builder的参数获得Document实例
		Document document = builder.parse(inputStream);
		// 步骤四：获得Element对象
		Element element = document.getDocumentElement();
		// 获得Element的所有子节点为Node对象的集合，NodeList类型
		NodeList modelNodes = element.getElementsByTagName(EngineConstants.MODEL);
		for (int i = 0; i < modelNodes.getLength(); i++) {
			// 将子节点作为Element进行操作
			Element modelElement = (Element) modelNodes.item(i);
			Model model = new Model();
			model.setId(modelElement.getAttribute("id"));
			model.setName(modelElement.getAttribute("name"));
			model.setDesc(modelElement.getAttribute("desc"));
			// Boolean.parseBoolean is true only for "true" in any letter case, so an absent or
			// other value means false.
			model.setIsIgnore(Boolean.parseBoolean(modelElement.getAttribute("isIgnore")));
			model.setErrMessage(modelElement.getAttribute("errMessage"));
			// 获得整个Element的子节点，用来获取引用的rule
			NodeList childNodes = modelElement.getChildNodes();
			// Rule references keep their document order, as condition references do in getRules.
			LinkedHashMap<String,Rule> rules = new LinkedHashMap<String,Rule>();
			for (int j = 0; j < childNodes.getLength(); j++) {
				// 判断是否为Element类型，为Element，进行实例化
				if (childNodes.item(j).getNodeType() == Node.ELEMENT_NODE &&
						"rule".equals(childNodes.item(j).getNodeName())) {
					// 获取子节点的值
					String ruleId = childNodes.item(j).getFirstChild().getNodeValue();
					// Here getRuleMap returns the shared ruleMap without reloading, because every
					// map is already assigned. An unknown rule id maps to null.
					rules.put(ruleId,getRuleMap().get(ruleId));
				}
			}
			model.setRules(rules);
			modelMap.put(model.getId(), model);
			log.debug("load model ["+model.getId()+":"+model.getName()+"] is successful!");
		}
	}
	/**
	 * 解析property
	 * 
	 * @throws Exception
	 */
	private  void getProperties(InputStream inputStream) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// 步骤二：获得DocumentBuilder实例
		DocumentBuilder builder = factory.newDocumentBuilder();
		// 步骤三：将xml作为builder的参数获得Document实例
		Document document = builder.parse(inputStream);
		// 步骤四：获得Element对象
		Element element = document.getDocumentElement();
		// 获得Element的所有子节点为Node对象的集合，NodeList类型
		NodeList propertyNodes = element.getElementsByTagName(EngineConstants.PROPERTY);
		for (int i = 0; i < propertyNodes.getLength(); i++) {
			// 将子节点作为Element进行操作
			Element propertyElement = (Element) propertyNodes.item(i);
			Property property = new Property();
			property.setId(propertyElement.getAttribute("id"));
			property.setName(propertyElement.getAttribute("name"));
			property.setDesc(propertyElement.getAttribute("desc"));
			// 获得整个Element的子节点，用来获取property的值
			NodeList childNodes = propertyElement.getChildNodes();
			List<String> fileList = new ArrayList<String>();
			// Every element child counts as a value, whatever its tag name.
			for (int j = 0; j < childNodes.getLength(); j++) {
				// 判断是否为Element类型，为Element，进行实例化
				if (childNodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					// 获取子节点的值
					fileList.add(childNodes.item(j).getFirstChild().getNodeValue());
				}
			}
			// Exactly one value is stored as a String, and any other count, including zero, is
			// stored as a List. For example, two file children give a two-element list; initRules,
			// initConditions and initModels accept both shapes.
			if(fileList.size() != 1) {
				property.setValue(fileList);
			}else {
				property.setValue(fileList.get(0));
			}
			propertyMap.put(property.getId(), property);
			log.debug("load property ["+property.getId()+":"+property.getName()+"-"+property.getValue()+"] is successful!");
		}
	}
	

	/**
	 * 初始化properties
	 */
	private  void initProperties() {
		// getResourceAsStream yields null when the resource is absent. Try-with-resources then
		// closes nothing, parse throws, and the exception is printed, leaving propertyMap empty.
		try (InputStream is = this.getClass().getResourceAsStream("/rules/" + EngineConstants.CONFIG_PROPERTIES_FILENAME)) {
			log.info("The Properties File Path has finded!");
			getProperties(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 初始化rules
	 */
	@SuppressWarnings("unchecked")
	private void initRules() {
		try {
			// An empty propertyMap is loaded again into the current map, so a failed first load
			// gets another attempt here.
			if(propertyMap.isEmpty()) {
				initProperties();
			}
			// A missing ruleFiles property makes get return null. The resulting exception is
			// caught by the outer catch, which leaves ruleMap empty.
			Object files = propertyMap.get("ruleFiles").getValue();
			// A single file name arrives as a String and is wrapped in a list; several names
			// arrive as a List.
			List<String> ruleFiles = files instanceof String ? Collections.singletonList((String) files) : (List<String>) files;
			for (String ruleFile : ruleFiles) {
				log.info("The Rules File["+ ruleFile +"] Path has finded!");
				// each file on its own: a missing or broken file does not keep the others from loading
				try (InputStream is = this.getClass().getResourceAsStream("/rules/" +ruleFile)) {
					// Rules put before a failure inside a file stay in ruleMap.
					getRules(is);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化model 模型
	 */
	@SuppressWarnings("unchecked")
	private void initModels() {
		try {
			if(propertyMap.isEmpty()) {
				initProperties();
			}
			// modelFiles is read the same way initRules reads ruleFiles, in either the String or
			// the List shape.
			Object files = propertyMap.get("modelFiles").getValue();
			List<String> modelFiles = files instanceof String ? Collections.singletonList((String) files) : (List<String>) files;
			for (String modelFile : modelFiles) {
				log.info("The Model File [" + modelFile  + "] Path has finded!");
				// Each model file gets its own try, so one failing file does not stop the rest;
				// models put before the failure stay in modelMap.
				try (InputStream is = this.getClass().getResourceAsStream("/rules/" +modelFile)) {
					getModels(is);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化公用条件
	 */
	@SuppressWarnings("unchecked")
	private void initConditions() {
		try {
			if(propertyMap.isEmpty()) {
				initProperties();
			}
			// conditionFiles is read the same way initRules reads ruleFiles.
			Object files = propertyMap.get("conditionFiles").getValue();
			List<String> conditionFiles = files instanceof String ? Collections.singletonList((String) files) : (List<String>) files;
			for (String conditionFile : conditionFiles) {
				log.info("The Conditions File [" + conditionFile  + "] Path has finded!");
				try (InputStream is = this.getClass().getResourceAsStream("/rules/" +conditionFile)) {
					// Each condition file is parsed on its own, as in initRules.
					getConditions(is);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	public void printAllConditions() {
		try {
			// A null conditionMap raises NullPointerException, which is caught and printed;
			// HashMap gives no defined print order.
			Set<String> keySet = conditionMap.keySet();
			for (String key : keySet) {
				System.out.println(conditionMap.get(key).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 打印所有rules
	 */
	public void printAllRules() {
		try {
			// Same as printAllConditions, over ruleMap.
			Set<String> keySet = ruleMap.keySet();
			for (String key : keySet) {
				System.out.println(ruleMap.get(key).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void printAllModels() {
		try {
			// Same as printAllConditions, over modelMap.
			Set<String> keySet = modelMap.keySet();
			for (String key : keySet) {
				System.out.println(modelMap.get(key).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
