/*
 * Service contract for SecurityMenus keyed by String ids, building on BaseService and adding a
 * paged query driven by SecurityMenuQuery, a raw list fetched by mapped statement name, and
 * handling of an AdvanceMsgVO that yields a MessageVO.
 */
package com.weldelin.base.commons.service;

import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.base.commons.vo.business.AdvanceMsgVO;
import com.weldelin.base.commons.vo.query.SecurityMenuQuery;
import com.weldelin.easyloan.linkeasy.meta.MessageVO;

import java.util.List;

import dordalix.base.BaseService;
import dordalix.base.Pager;

public interface SecurityMenuService extends BaseService<SecurityMenus, String> {
	public Pager findPage(SecurityMenuQuery securityMenuQuery);
	/**
	 * Returns a raw List from the mapped statement named statementName.
	 */
	public List getList(String statementName);

	/**
	 * 第三方开户或修改账户时通知同步客户信息
	 */
	public MessageVO accept(AdvanceMsgVO ams);

}
