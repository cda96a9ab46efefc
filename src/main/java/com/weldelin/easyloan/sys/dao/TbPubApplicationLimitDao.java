/*
 * Uses raw HashMap as the entity type, with String keys, under the name "TbPubApplicationLimit".
 */
package com.weldelin.easyloan.sys.dao;

import java.util.HashMap;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 业务限制DAO，行以 HashMap 返回
 */
@Repository
@SuppressWarnings("rawtypes")
public class TbPubApplicationLimitDao extends BaseIbatis3Dao<HashMap, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubApplicationLimit";
	}

	@Override
	public void saveOrUpdate(HashMap record) {
		// Writing through saveOrUpdate is disabled; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
