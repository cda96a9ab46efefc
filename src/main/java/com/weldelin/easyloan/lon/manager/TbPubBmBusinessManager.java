/*
 * Spring service that hands the business DAO to the inherited BaseManager methods and forwards
 * single-string queries to it.
 */
package com.weldelin.easyloan.lon.manager;

import com.weldelin.easyloan.lon.dao.TbPubBmBusinessDao;
import com.weldelin.easyloan.lon.model.TbPubBmBusiness;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务基本信息 Manager
 */
@Service
public class TbPubBmBusinessManager extends BaseManager<TbPubBmBusiness, String> {

	@Autowired
	private TbPubBmBusinessDao tbPubBmBusinessDao;

	@Override
	public EntityDao getEntityDao() {
		// Returns the field-injected DAO, which is null until Spring has injected it.
		return tbPubBmBusinessDao;
	}

	/** 执行指定语句，返回单个字符串 */
	public String execSqlForString(String statementName, Object parameter) {
		// Forwards the statement name and parameter to the DAO unchanged.
		return tbPubBmBusinessDao.execSqlForString(statementName, parameter);
	}
}
