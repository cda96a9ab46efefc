/*
 * Serves TbSysBusinessDate records under the name "TbSysBusinessDate" and adds one lookup by
 * organisation code.
 */
package com.weldelin.easyloan.sys.dao;

import com.weldelin.easyloan.sys.model.TbSysBusinessDate;

import dordalix.base.BaseIbatis3Dao;

import org.springframework.stereotype.Repository;

@Repository
public class TbSysBusinessDateDao extends BaseIbatis3Dao<TbSysBusinessDate, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "TbSysBusinessDate";
	}

	@Override
	public void saveOrUpdate(TbSysBusinessDate record) {
		// saveOrUpdate is disabled and always throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	/** 读取机构的工作日期记录，没有时返回null */
	public TbSysBusinessDate findByOrgCode(String orgCode) {
		// The result is cast, so the mapped statement must yield a TbSysBusinessDate or nothing.
		return (TbSysBusinessDate) selectOne("TbSysBusinessDate.findByOrgCode", orgCode);
	}
}
