package com.weldelin.base.commons.service;

/**
 * 	模型计算引擎
 */
public interface ModelService {
	/**
	 * 	根据模型ID、产品ID、内容对象计算引擎运算结果
	 * @param productCd	产品ID
	 * @param modelCd	模型ID
	 * @param content	内容信息
	 * @return	计算引擎运算结果Id
	 */
	public String modelContents(String productCd,String modelCd,String content);
	
	/**
	 * 	取得模型评分值
	 * @param modelCd	模型ID
	 * @param spevalbatchnum	执行ID
	 * @return	模型评分值
	 */
	public double getIndexModelValue(String modelCd,String spevalbatchnum);
}
