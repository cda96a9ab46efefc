package com.weldelin.easyloan.sys.manager;

import com.weldelin.easyloan.sys.dao.TbPubBmConfModelDao;

import java.util.Map;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 模型配置 Manager
 */
@Service
@SuppressWarnings("rawtypes")
public class TbPubBmConfModelManager extends BaseManager<Map, String> {

	@Autowired
	private TbPubBmConfModelDao tbPubBmConfModelDao;

	@Override
	public EntityDao getEntityDao() {
		return tbPubBmConfModelDao;
	}
}
