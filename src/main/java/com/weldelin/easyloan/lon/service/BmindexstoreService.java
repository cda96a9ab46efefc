package com.weldelin.easyloan.lon.service;

/**
 * 解释执行指标规则的Service接口
 */
public interface BmindexstoreService {

	/**
	 * 模型各计算指标的指标公式，供显示
	 * @param modelId 模型ID
	 */
	public String getShowModel(String modelId);
}
