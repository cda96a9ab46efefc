/*
 * Spring service that only supplies the index-range DAO to the inherited BaseManager methods.
 */
package com.weldelin.easyloan.sys.manager;

import com.weldelin.easyloan.sys.dao.TbPubBmConfIndexRangeDao;
import com.weldelin.easyloan.sys.model.TbPubBmConfIndexRange;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指标取值范围映射 Manager
 */
@Service
public class TbPubBmConfIndexRangeManager extends BaseManager<TbPubBmConfIndexRange, String> {

	@Autowired
	private TbPubBmConfIndexRangeDao tbPubBmConfIndexRangeDao;

	@Override
	public EntityDao getEntityDao() {
		// Returns the field-injected DAO, which is null until Spring has injected it.
		return tbPubBmConfIndexRangeDao;
	}
}
