/*
 * Spring service that implements the limit query by delegating to the injected application-limit
 * DAO.
 */
package com.weldelin.easyloan.sys.service.impl;

import com.weldelin.easyloan.sys.dao.TbPubApplicationLimitDao;
import com.weldelin.easyloan.sys.service.ApplicationlimitService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务限制服务实现
 */
@Service
public class ApplicationlimitServiceImpl implements ApplicationlimitService {

	@Autowired
	private TbPubApplicationLimitDao tbPubApplicationLimitDao;

	@SuppressWarnings("rawtypes")
	@Override
	public List execSqlForList(String statementName, Map param) {
		// Passes the statement name and Map straight through with no checks, so DAO exceptions
		// reach the caller unchanged.
		return tbPubApplicationLimitDao.execSqlForList(statementName, param);
	}
}
