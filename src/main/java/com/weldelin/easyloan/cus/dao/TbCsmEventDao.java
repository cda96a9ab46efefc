/*
 * iBatis DAO for TbCsmEvent rows keyed by a String id, mapped under the TbCsmEvent namespace;
 * saveOrUpdate always throws UnsupportedOperationException.
 */
package com.weldelin.easyloan.cus.dao;

import com.weldelin.easyloan.cus.model.TbCsmEvent;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

@Repository
public class TbCsmEventDao extends BaseIbatis3Dao<TbCsmEvent, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbCsmEvent";
	}

	@Override
	public void saveOrUpdate(TbCsmEvent record) {
		throw new UnsupportedOperationException();
	}
}
