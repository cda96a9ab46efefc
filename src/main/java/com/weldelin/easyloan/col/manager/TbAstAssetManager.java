/*
 * Spring service that gives BaseManager's generic entity operations for TbAstAsset by returning
 * the autowired TbAstAssetDao from getEntityDao.
 */
package com.weldelin.easyloan.col.manager;

import com.weldelin.easyloan.col.dao.TbAstAssetDao;
import com.weldelin.easyloan.col.model.TbAstAsset;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 押品资产 Manager
 */
@Service
public class TbAstAssetManager extends BaseManager<TbAstAsset, String> {

	/**
	 * Field injection: getEntityDao returns null until Spring has wired this bean.
	 */
	@Autowired
	private TbAstAssetDao tbAstAssetDao;

	@Override
	public EntityDao getEntityDao() {
		return tbAstAssetDao;
	}
}
