package com.weldelin.easyloan.lon.dao;

import java.util.Map;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 业务基本信息DAO，行以 Map 返回
 */
@Repository
@SuppressWarnings("rawtypes")
public class TbPubBmBusinessDao extends BaseIbatis3Dao<Map, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubBmBusiness";
	}

	@Override
	public void saveOrUpdate(Map record) {
		throw new UnsupportedOperationException();
	}
}
