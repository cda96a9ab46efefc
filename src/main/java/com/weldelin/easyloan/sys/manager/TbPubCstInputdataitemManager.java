/*
 * Spring service that hands the input-item DAO to BaseManager and forwards list queries to it.
 */
package com.weldelin.easyloan.sys.manager;

import com.weldelin.easyloan.sys.dao.TbPubCstInputdataitemDao;
import com.weldelin.easyloan.sys.model.TbPubCstInputdataitem;

import java.util.List;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户输入项 Manager
 */
@Service
public class TbPubCstInputdataitemManager extends BaseManager<TbPubCstInputdataitem, String> {

	@Autowired
	private TbPubCstInputdataitemDao tbPubCstInputdataitemDao;

	@Override
	public EntityDao getEntityDao() {
		// Returns the field-injected DAO, which is null until Spring has injected it.
		return tbPubCstInputdataitemDao;
	}

	/** 执行指定语句，返回结果集（Map 行按字典翻译） */
	@SuppressWarnings("rawtypes")
	public List execSqlForList(String statementName, Object parameter) {
		// Uses the two-argument DAO call, whereas the index-store manager passes an extra false.
		return tbPubCstInputdataitemDao.execSqlForList(statementName, parameter);
	}
}
