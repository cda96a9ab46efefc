/*
 * Wraps the index-store DAO as a Spring service and forwards four typed queries to it: list,
 * string, int and double. Each one takes the same statement name and parameter.
 */
package com.weldelin.easyloan.lon.manager;

import com.weldelin.easyloan.lon.dao.TbPubBmIndexStoreDao;
import com.weldelin.easyloan.lon.model.TbPubBmIndexStore;

import java.util.List;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指标存储 Manager
 */
@Service
public class TbPubBmIndexStoreManager extends BaseManager<TbPubBmIndexStore, String> {

	@Autowired
	private TbPubBmIndexStoreDao tbPubBmIndexStoreDao;

	@Override
	public EntityDao getEntityDao() {
		return tbPubBmIndexStoreDao;
	}

	/** 执行指定语句，返回未经字典翻译的结果集（指标范围的运算符由调用方自行翻译） */
	@SuppressWarnings("rawtypes")
	public List execSqlForList(String statementName, Object parameter) {
		// Passes false as a third argument, unlike the element-limit and input-item managers,
		// which use the two-argument form.
		return tbPubBmIndexStoreDao.execSqlForList(statementName, parameter, false);
	}

	/**
	 * The string, int and double variants below forward their arguments to the DAO unchanged.
	 */
	public String execSqlForString(String statementName, Object parameter) {
		return tbPubBmIndexStoreDao.execSqlForString(statementName, parameter);
	}

	public int execSqlForInt(String statementName, Object parameter) {
		return tbPubBmIndexStoreDao.execSqlForInt(statementName, parameter);
	}

	public double execSqlForDouble(String statementName, Object parameter) {
		return tbPubBmIndexStoreDao.execSqlForDouble(statementName, parameter);
	}
}
