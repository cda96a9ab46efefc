/*
 * Ties the TbPubBmBusiness model and its String keys to the base DAO under the name
 * "TbPubBmBusiness".
 */
package com.weldelin.easyloan.lon.dao;

import com.weldelin.easyloan.lon.model.TbPubBmBusiness;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 业务基本信息DAO
 */
@Repository
public class TbPubBmBusinessDao extends BaseIbatis3Dao<TbPubBmBusiness, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubBmBusiness";
	}

	@Override
	public void saveOrUpdate(TbPubBmBusiness record) {
		// Writing through saveOrUpdate is disabled; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
