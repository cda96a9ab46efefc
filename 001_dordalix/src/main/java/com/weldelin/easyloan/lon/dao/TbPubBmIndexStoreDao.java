package com.weldelin.easyloan.lon.dao;

import java.util.Map;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 指标存储DAO，行以 Map 返回
 */
@Repository
@SuppressWarnings("rawtypes")
public class TbPubBmIndexStoreDao extends BaseIbatis3Dao<Map, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubBmIndexStore";
	}

	@Override
	public void saveOrUpdate(Map record) {
		throw new UnsupportedOperationException();
	}
}
