/*
 * Ties the TbPubCstModule model and its String keys to the base DAO under the name
 * "TbPubCstModule".
 */
package com.weldelin.easyloan.sys.dao;

import com.weldelin.easyloan.sys.model.TbPubCstModule;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

@Repository
public class TbPubCstModuleDao extends BaseIbatis3Dao<TbPubCstModule, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubCstModule";
	}

	@Override
	public void saveOrUpdate(TbPubCstModule record) {
		// saveOrUpdate is disabled and always throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
