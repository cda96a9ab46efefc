package com.weldelin.easyloan.sys.service.impl;

import com.weldelin.easyloan.sys.dao.TcPubDicsubDao;
import com.weldelin.easyloan.sys.service.DictionarysubService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据字典服务实现：执行字典类查询（字典子项、机构、功能分类、资产类型）
 */
@Service
public class DictionarysubServiceImpl implements DictionarysubService {

	@Autowired
	private TcPubDicsubDao tcPubDicsubDao;

	@SuppressWarnings("rawtypes")
	@Override
	public List execSqlForList(String statementName, Map param) {
		// Any statement name is forwarded as given; nothing here limits it to dictionary queries.
		return tcPubDicsubDao.execSqlForList(statementName, param);
	}
}
