/*
 * Menu service that passes each call straight to SecurityMenusManager and shapes the reply. Any
 * exception from the manager has its stack trace printed and is rethrown as EasyLoanException,
 * with the manager's message appended to a fixed prefix. Write methods answer with a ListRange
 * from the inherited success() carrying SUCCESS_CODE. The class-level @Transactional covers
 * writes, while the query methods override it with readOnly. Only save creates the key itself,
 * setting a fresh UUID as the menu id before storing.
 */
package com.weldelin.base.commons.service.impl;

import com.weldelin.base.commons.manager.BusinessDateManager;
import com.weldelin.base.commons.manager.SecurityMenusManager;
import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.base.commons.service.SecurityMenuService;
import com.weldelin.base.commons.vo.business.AdvanceMsgVO;
import com.weldelin.base.commons.vo.query.SecurityMenuQuery;
import com.weldelin.easyloan.linkeasy.meta.MessageVO;

import java.util.List;
import java.util.Map;

import dordalix.base.BaseMessage;
import dordalix.base.Pager;
import dordalix.exception.EasyLoanException;
import dordalix.util.KeyGenerator;
import dordalix.util.json.ListRange;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 菜单服务层实现
 */
@Controller
@Transactional
public class SecurityMenuServiceImpl extends BaseMessage implements SecurityMenuService {

	private static Logger log = LoggerFactory
			.getLogger(SecurityMenuServiceImpl.class);
	
	@Autowired
	private SecurityMenusManager securityMenusManager;
	
	@Autowired
	private BusinessDateManager businessDateManager;
	

	/**
	 * 分页查获取菜单信息
	 */
	@Override
	@Transactional(readOnly = true)
	public Pager findPage(SecurityMenuQuery query) {
		
		// The pager comes from the manager unchanged; the catch keeps whatever the manager threw
		// from leaving this method in any form other than EasyLoanException.
		try {
			return this.securityMenusManager.findPage(query);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
		}

	}
	
	
	/**
	 * 查获取菜单信息
	 */
	@Override
	@Transactional(readOnly = true)
	public List getList(String statementName) {
		try {
			// statementName is handed over as is, and the list the manager returns is passed back
			// without copying or filtering.
			return this.securityMenusManager.getList(statementName);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
		}
	}
	
	
	/**
	 * 未实现，始终返回null
	 */
	@Override
	public MessageVO accept(AdvanceMsgVO vo) {
		return null;
	}
	


	/**
	 * 删除多条菜单信息
	 */
	@Override
	public ListRange delete(String checkIds){
		
		try
		{
			
			// checkIds goes to the manager as one string, so any splitting into single ids happens
			// there; success is built only if this call does not throw.
			this.securityMenusManager.delete(checkIds);
			return success(SUCCESS_CODE,"处理成功:");
		}catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
		}
		
		
	}
	
	
	/**
	 * 根据ID删除菜单信息
	 */
	@Override
	public ListRange deleteById(String id) {

		try{
			
			this.securityMenusManager.deleteById(id);

			return success(SUCCESS_CODE,"处理成功:");
		}catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
		}
		
	}
	
	
	/**
	 * 根据ID获取菜单信息
	 */
	@Override
	@Transactional(readOnly = true)
	public ListRange getById(String id,List<String> fileds) {
		
		try{
			// The map the manager fills for this id and the requested field list becomes the data
			// of the success ListRange, along with the code and message.
			Map<String, Object> entity = this.securityMenusManager.getById(id,fileds);
			return success(entity,SUCCESS_CODE,"处理成功:");
		}catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
		}

		
	}
	
	
	
	/**
	 * 验证OBJ是否重复
	 */
	@Override
	@Transactional(readOnly = true)
	public boolean isUnique(SecurityMenus entity, String uniquePropertyNames){
		
		try
		{
			// The manager's true or false comes back untouched; the check runs in a read-only
			// transaction.
			return this.securityMenusManager.isUnique(entity, uniquePropertyNames);
		}catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
		}
		
	}
	
	/**
	 * 保存新增菜单信息
	 */
	@Override
	public ListRange save(SecurityMenus entity) {

		try{
			
			// Any menuId the caller put on the entity is replaced here, so each call to save
			// stores a new key.
			entity.setMenuId(KeyGenerator.getUUID());
			
			this.securityMenusManager.save(entity);
			return success(SUCCESS_CODE,"处理成功:");
		}catch (Exception e) {	
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
		}

		
	}
	
	/**
	 * 保存或更新菜单信息
	 */
	public ListRange saveOrUpdate(SecurityMenus entity) {

		try{
			// Unlike save, this method assigns no key, so the entity's own menuId is passed
			// through to the manager as given.
			this.securityMenusManager.saveOrUpdate(entity);
			return success(SUCCESS_CODE,"处理成功:");
		}catch (Exception e) {
		
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
			
		}

		
	}
	
	
	/**
	 * 保存修改菜单信息
	 */
	@Override
	public ListRange update(SecurityMenus entity) {

		try{
			// The entity is updated under the menuId it already carries; no new key is generated.
			this.securityMenusManager.update(entity);
			return success(SUCCESS_CODE,"处理成功:");
		}catch (Exception e) {
		
			e.printStackTrace();
			throw new EasyLoanException("服务层异常，错误信息："+e.getMessage());
			
		}

		
	}

}
