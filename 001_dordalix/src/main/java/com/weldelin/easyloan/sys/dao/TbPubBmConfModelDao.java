package com.weldelin.easyloan.sys.dao;

import java.util.Map;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 模型配置DAO，行以 Map 返回
 */
@Repository
@SuppressWarnings("rawtypes")
public class TbPubBmConfModelDao extends BaseIbatis3Dao<Map, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubBmConfModel";
	}

	@Override
	public void saveOrUpdate(Map record) {
		throw new UnsupportedOperationException();
	}
}
