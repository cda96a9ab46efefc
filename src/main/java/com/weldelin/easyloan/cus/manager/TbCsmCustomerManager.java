/*
 * Spring service that gives BaseManager's generic entity operations for TbCsmCustomer by returning
 * the autowired TbCsmCustomerDao from getEntityDao.
 */
package com.weldelin.easyloan.cus.manager;

import com.weldelin.easyloan.cus.dao.TbCsmCustomerDao;
import com.weldelin.easyloan.cus.model.TbCsmCustomer;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户 Manager
 */
@Service
public class TbCsmCustomerManager extends BaseManager<TbCsmCustomer, String> {

	/**
	 * Field injection: getEntityDao returns null until Spring has wired this bean.
	 */
	@Autowired
	private TbCsmCustomerDao tbCsmCustomerDao;

	@Override
	public EntityDao getEntityDao() {
		return tbCsmCustomerDao;
	}
}
