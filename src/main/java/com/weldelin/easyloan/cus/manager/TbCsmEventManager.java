/*
 * Spring service that gives BaseManager's generic entity operations for TbCsmEvent by returning
 * the autowired TbCsmEventDao from getEntityDao.
 */
package com.weldelin.easyloan.cus.manager;

import com.weldelin.easyloan.cus.dao.TbCsmEventDao;
import com.weldelin.easyloan.cus.model.TbCsmEvent;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户事件 Manager
 */
@Service
public class TbCsmEventManager extends BaseManager<TbCsmEvent, String> {

	/**
	 * Field injection: getEntityDao returns null until Spring has wired this bean.
	 */
	@Autowired
	private TbCsmEventDao tbCsmEventDao;

	@Override
	public EntityDao getEntityDao() {
		return tbCsmEventDao;
	}
}
