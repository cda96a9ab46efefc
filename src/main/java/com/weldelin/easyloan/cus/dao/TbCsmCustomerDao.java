/*
 * iBatis DAO for TbCsmCustomer rows keyed by a String id, mapped under the TbCsmCustomer
 * namespace; saveOrUpdate always throws UnsupportedOperationException.
 */
package com.weldelin.easyloan.cus.dao;

import com.weldelin.easyloan.cus.model.TbCsmCustomer;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

@Repository
public class TbCsmCustomerDao extends BaseIbatis3Dao<TbCsmCustomer, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbCsmCustomer";
	}

	@Override
	public void saveOrUpdate(TbCsmCustomer record) {
		throw new UnsupportedOperationException();
	}
}
