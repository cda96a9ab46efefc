/*
 * Interface for the error record store: it replaces the stored rows for one user, date and message
 * type with a new batch, and it runs a free SQL query.
 */
package com.weldelin.easyrule.data.chkrlt;

import com.weldelin.easyrule.config.ErrTable;

import java.util.List;
import java.util.Map;

public interface ErrManager {	
	/**
	 * 保存异常记录
	 */
	public void delAndBatch(ErrTable table, List<String[]> batchValues,String userId,String colDate,String messageType);
	/**
	 *  根据SQL查询错误信息
	 * @return
	 */
	public List<Map<String,Object>>queryBySql(String sql);
}
