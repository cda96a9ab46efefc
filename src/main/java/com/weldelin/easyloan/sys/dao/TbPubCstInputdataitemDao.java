/*
 * Ties the TbPubCstInputdataitem model and its String keys to the base DAO under the name
 * "TbPubCstInputdataitem".
 */
package com.weldelin.easyloan.sys.dao;

import com.weldelin.easyloan.sys.model.TbPubCstInputdataitem;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

@Repository
public class TbPubCstInputdataitemDao extends BaseIbatis3Dao<TbPubCstInputdataitem, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubCstInputdataitem";
	}

	@Override
	public void saveOrUpdate(TbPubCstInputdataitem record) {
		// Writing through saveOrUpdate is disabled; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
