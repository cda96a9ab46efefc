/*
 * Ties the TbPubApplicationconfig model and its String keys to the base DAO under the name
 * "TbPubApplicationconfig".
 */
package com.weldelin.easyloan.sys.dao;

import com.weldelin.easyloan.sys.model.TbPubApplicationconfig;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

@Repository
public class TbPubApplicationconfigDao extends BaseIbatis3Dao<TbPubApplicationconfig, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubApplicationconfig";
	}

	@Override
	public void saveOrUpdate(TbPubApplicationconfig record) {
		// Writing through saveOrUpdate is disabled; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
