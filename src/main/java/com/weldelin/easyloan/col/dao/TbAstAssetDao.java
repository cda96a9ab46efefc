/*
 * iBatis DAO for TbAstAsset rows keyed by a String id, mapped under the TbAstAsset namespace; its
 * saveOrUpdate always throws UnsupportedOperationException.
 */
package com.weldelin.easyloan.col.dao;

import com.weldelin.easyloan.col.model.TbAstAsset;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

@Repository
public class TbAstAssetDao extends BaseIbatis3Dao<TbAstAsset, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbAstAsset";
	}

	@Override
	public void saveOrUpdate(TbAstAsset record) {
		throw new UnsupportedOperationException();
	}
}
