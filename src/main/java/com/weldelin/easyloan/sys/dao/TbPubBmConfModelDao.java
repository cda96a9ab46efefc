/*
 * Ties the TbPubBmConfModel model and its String keys to the base DAO under the name
 * "TbPubBmConfModel".
 */
package com.weldelin.easyloan.sys.dao;

import com.weldelin.easyloan.sys.model.TbPubBmConfModel;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 模型配置DAO
 */
@Repository
public class TbPubBmConfModelDao extends BaseIbatis3Dao<TbPubBmConfModel, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubBmConfModel";
	}

	@Override
	public void saveOrUpdate(TbPubBmConfModel record) {
		// Writing through saveOrUpdate is disabled; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
