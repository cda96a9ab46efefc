/*
 * Uses raw HashMap as the entity type, with String keys, under the name "TcPubDicsub".
 */
package com.weldelin.easyloan.sys.dao;

import java.util.HashMap;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

/**
 * 数据字典子项DAO，行以 HashMap 返回
 */
@Repository
@SuppressWarnings("rawtypes")
public class TcPubDicsubDao extends BaseIbatis3Dao<HashMap, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TcPubDicsub";
	}

	@Override
	public void saveOrUpdate(HashMap record) {
		// saveOrUpdate is disabled and always throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
