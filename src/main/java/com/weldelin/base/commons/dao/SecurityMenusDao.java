/*
 * Persists SecurityMenus records through the inherited iBatis DAO base under the "SecurityMenus"
 * mapper namespace and adds a paged query. Both methods wrap any failure in EasyLoanException.
 */
package com.weldelin.base.commons.dao;

import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.base.commons.vo.query.SecurityMenuQuery;

import dordalix.base.BaseIbatis3Dao;
import dordalix.base.Pager;
import dordalix.exception.EasyLoanException;
import dordalix.util.KeyGenerator;

import org.springframework.stereotype.Repository;

@Repository
public class SecurityMenusDao extends BaseIbatis3Dao<SecurityMenus, String> {

	@Override
	public String getIbatisMapperNamesapce() {
		return "SecurityMenus";
	}

	@Override
	public void saveOrUpdate(SecurityMenus record) {
		try{
			// A null or empty menuId marks a new record, which gets a fresh UUID and is inserted,
			// so the caller's object holds the new key afterwards; any other menuId is updated.
			if(record.getMenuId()==null||"".equals(record.getMenuId())){
				record.setMenuId(KeyGenerator.getUUID());	
				save(record);
			}
			else{
				update(record);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	public Pager findPage(SecurityMenuQuery query) {
		try{
			// Runs the paging helper inherited from the DAO base with the query object as its
			// criteria.
			return pageQuery("SecurityMenus.findPage", query);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}
	
	
	

}
