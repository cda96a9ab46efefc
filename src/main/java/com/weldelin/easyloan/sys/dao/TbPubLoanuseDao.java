/*
 * Uses raw HashMap as the entity type, with String keys, under the name "TbPubLoanuse".
 */
package com.weldelin.easyloan.sys.dao;

import java.util.HashMap;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 借款用途DAO，行以 HashMap 返回
 */
@Repository
@SuppressWarnings("rawtypes")
public class TbPubLoanuseDao extends BaseIbatis3Dao<HashMap, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbPubLoanuse";
	}

	@Override
	public void saveOrUpdate(HashMap record) {
		// saveOrUpdate is disabled and always throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
