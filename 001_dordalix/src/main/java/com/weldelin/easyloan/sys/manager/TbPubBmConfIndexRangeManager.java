package com.weldelin.easyloan.sys.manager;

import com.weldelin.easyloan.sys.dao.TbPubBmConfIndexRangeDao;

import java.util.Map;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指标取值范围映射 Manager
 */
@Service
@SuppressWarnings("rawtypes")
public class TbPubBmConfIndexRangeManager extends BaseManager<Map, String> {

	@Autowired
	private TbPubBmConfIndexRangeDao tbPubBmConfIndexRangeDao;

	@Override
	public EntityDao getEntityDao() {
		return tbPubBmConfIndexRangeDao;
	}
}
