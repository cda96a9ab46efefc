/*
 * Ties the TbPubCstElementlimit model and its String keys to the base DAO under the name
 * "TbPubCstElementlimit".
 */
package com.weldelin.easyloan.sys.dao;

import com.weldelin.easyloan.sys.model.TbPubCstElementlimit;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

@Repository
public class TbPubCstElementlimitDao extends BaseIbatis3Dao<TbPubCstElementlimit, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubCstElementlimit";
	}

	@Override
	public void saveOrUpdate(TbPubCstElementlimit record) {
		// Writing through saveOrUpdate is disabled; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
