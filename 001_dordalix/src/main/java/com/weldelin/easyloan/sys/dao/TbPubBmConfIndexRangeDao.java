package com.weldelin.easyloan.sys.dao;

import java.util.Map;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 指标取值范围映射DAO，行以 Map 返回
 */
@Repository
@SuppressWarnings("rawtypes")
public class TbPubBmConfIndexRangeDao extends BaseIbatis3Dao<Map, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubBmConfIndexRange";
	}

	@Override
	public void saveOrUpdate(Map record) {
		throw new UnsupportedOperationException();
	}
}
