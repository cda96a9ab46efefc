/*
 * Spring service that only supplies the model-config DAO to the inherited BaseManager methods.
 */
package com.weldelin.easyloan.sys.manager;

import com.weldelin.easyloan.sys.dao.TbPubBmConfModelDao;
import com.weldelin.easyloan.sys.model.TbPubBmConfModel;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 模型配置 Manager
 */
@Service
public class TbPubBmConfModelManager extends BaseManager<TbPubBmConfModel, String> {

	@Autowired
	private TbPubBmConfModelDao tbPubBmConfModelDao;

	@Override
	public EntityDao getEntityDao() {
		// Returns the field-injected DAO, which is null until Spring has injected it.
		return tbPubBmConfModelDao;
	}
}
