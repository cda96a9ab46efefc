/*
 * Spring service that plugs SecurityMenusDao into the generic BaseManager for SecurityMenus
 * records keyed by String, and adds a paged query and a named list query. Both turn any exception
 * into EasyLoanException carrying the original message.
 */
package com.weldelin.base.commons.manager;

import com.weldelin.base.commons.dao.SecurityMenusDao;
import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.base.commons.vo.query.SecurityMenuQuery;

import java.util.List;
import java.util.Map;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;
import dordalix.base.Pager;
import dordalix.exception.EasyLoanException;

import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.util.WebUtils;

@Service
public class SecurityMenusManager  extends BaseManager<SecurityMenus, String> {
	
	
	@Autowired
	private SecurityMenusDao securityMenusDao;
	
	
	@Override
	public EntityDao getEntityDao() {
		return securityMenusDao;
	}
	
	public Pager findPage(SecurityMenuQuery query) 
	{
		try 
		{
			return securityMenusDao.findPage(query);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息：" + e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public List getList(String statementName) 
	{
		try
		{
			// The empty prefix collects every parameter of the current Struts2 request, so this
			// must run while a request is being handled; parameters with several values arrive as
			// String arrays.
			Map params = WebUtils.getParametersStartingWith(
					ServletActionContext.getRequest(), "");

			return this.securityMenusDao.execSqlForList(statementName, params);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息：" + e.getMessage());
		}
	}
	
	
	
}
