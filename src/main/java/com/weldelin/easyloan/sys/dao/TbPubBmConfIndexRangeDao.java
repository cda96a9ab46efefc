/*
 * Ties the TbPubBmConfIndexRange model and its String keys to the base DAO under the name
 * "TbPubBmConfIndexRange".
 */
package com.weldelin.easyloan.sys.dao;

import com.weldelin.easyloan.sys.model.TbPubBmConfIndexRange;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 指标取值范围映射DAO
 */
@Repository
public class TbPubBmConfIndexRangeDao extends BaseIbatis3Dao<TbPubBmConfIndexRange, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubBmConfIndexRange";
	}

	@Override
	public void saveOrUpdate(TbPubBmConfIndexRange record) {
		// Writing through saveOrUpdate is disabled; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
