package com.weldelin.easyloan.sys.service.impl;

import com.weldelin.easyloan.sys.dao.TbPubLoanuseDao;
import com.weldelin.easyloan.sys.service.LoanuseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 借款用途服务实现
 */
@Service
public class LoanuseServiceImpl implements LoanuseService {

	@Autowired
	private TbPubLoanuseDao tbPubLoanuseDao;

	/**
	 * 全部借款用途，行键 id、pId、name
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getAllLoanUse() {
		// Runs with a null parameter, so the statement must not read any parameter value.
		return tbPubLoanuseDao.execSqlForList("TbPubLoanuse.getAllLoanUse", null);
	}
}
