package com.weldelin.base.commons.service;

import dordalix.util.json.ListRange;

/**
 * 	产品服务
 */
public interface ProductService {
	
	/**
	 * 获取产品配置信息
	 * @param  productId 产品ID
	 * @return productSetting 产品设置信息
	 */
	public String productContents(String productId);
	
	/**
	 * 首页加载提供下拉框数据
	 * @param  productId 产品ID
	 */
	public ListRange productMaker(String productId);
	
	/**
	 * 页面加载获取模型信息
	 * @param  modelId 模型ID
	 */
	public String modelContents(String modelId);
	
	/** 贷款行为评分模型 风险
	 * 页面加载获取模型信息
	 * @param  modelId 模型ID
	 */
	public ListRange modelMaker(String modelId);
	
	
	/** 贷款行为评分模型 非风险
	 * 页面加载获取模型信息
	 * @param  modelId 模型ID
	 */
	public ListRange modelMakerByFactory(String loanNo, String modelId);
	/**
	 * 获取产品对应的访问Url
	 * @param  productId 产品ID
	 * @return productUrl 产品访问Url
	 */
	public String productUrl(String productId);
	
	/**
	 * Reads the file at filePathAndName under the web root and returns its text.
	 */
	public String productInfoReader(String filePathAndName);
	
	/**
	 * 测试信贷影像系统的接口、类名
	 * 前置条件：将信贷影像管理系统部署到xads上
	 */
	public String testXADS();
}
