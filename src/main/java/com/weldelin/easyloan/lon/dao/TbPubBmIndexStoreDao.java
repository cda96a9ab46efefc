/*
 * Ties the TbPubBmIndexStore model and its String keys to the base DAO under the name
 * "TbPubBmIndexStore".
 */
package com.weldelin.easyloan.lon.dao;

import com.weldelin.easyloan.lon.model.TbPubBmIndexStore;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 指标存储DAO
 */
@Repository
public class TbPubBmIndexStoreDao extends BaseIbatis3Dao<TbPubBmIndexStore, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubBmIndexStore";
	}

	@Override
	public void saveOrUpdate(TbPubBmIndexStore record) {
		// Writing through saveOrUpdate is disabled; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
