/*
 * Spring service that only supplies the module DAO to the inherited BaseManager methods.
 */
package com.weldelin.easyloan.sys.manager;

import com.weldelin.easyloan.sys.dao.TbPubCstModuleDao;
import com.weldelin.easyloan.sys.model.TbPubCstModule;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户子信息模块 Manager
 */
@Service
public class TbPubCstModuleManager extends BaseManager<TbPubCstModule, String> {

	@Autowired
	private TbPubCstModuleDao tbPubCstModuleDao;

	@Override
	public EntityDao getEntityDao() {
		// Returns the field-injected DAO, which is null until Spring has injected it.
		return tbPubCstModuleDao;
	}
}
