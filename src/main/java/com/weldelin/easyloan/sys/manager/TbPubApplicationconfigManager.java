/*
 * Spring service that hands the application-config DAO to the inherited BaseManager methods and
 * forwards single-string queries to it.
 */
package com.weldelin.easyloan.sys.manager;

import com.weldelin.easyloan.sys.dao.TbPubApplicationconfigDao;
import com.weldelin.easyloan.sys.model.TbPubApplicationconfig;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 功能（产品）配置 Manager
 */
@Service
public class TbPubApplicationconfigManager extends BaseManager<TbPubApplicationconfig, String> {

	@Autowired
	private TbPubApplicationconfigDao tbPubApplicationconfigDao;

	@Override
	public EntityDao getEntityDao() {
		// Returns the field-injected DAO, which is null until Spring has injected it.
		return tbPubApplicationconfigDao;
	}

	/** 执行指定语句，返回单个字符串 */
	public String execSqlForString(String statementName, Object parameter) {
		// Forwards the statement name and parameter to the DAO unchanged.
		return tbPubApplicationconfigDao.execSqlForString(statementName, parameter);
	}
}
