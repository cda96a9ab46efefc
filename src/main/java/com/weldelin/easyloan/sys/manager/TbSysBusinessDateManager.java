/*
 * Spring service that hands the business-date DAO to BaseManager and exposes its lookup by
 * organisation code.
 */
package com.weldelin.easyloan.sys.manager;

import com.weldelin.easyloan.sys.dao.TbSysBusinessDateDao;
import com.weldelin.easyloan.sys.model.TbSysBusinessDate;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TbSysBusinessDateManager extends BaseManager<TbSysBusinessDate, String> {

	@Autowired
	private TbSysBusinessDateDao tbSysBusinessDateDao;

	@Override
	public EntityDao getEntityDao() {
		return tbSysBusinessDateDao;
	}

	/** 按机构读取工作日期表 */
	public TbSysBusinessDate findByOrgCode(String orgCode) {
		// Forwards only; no default record is built when the DAO finds nothing.
		return tbSysBusinessDateDao.findByOrgCode(orgCode);
	}
}
