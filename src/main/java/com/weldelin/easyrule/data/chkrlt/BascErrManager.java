/*
 * Interface for saving one check result row; the message, its type and its context values arrive
 * as separate strings.
 */
package com.weldelin.easyrule.data.chkrlt;

import com.weldelin.easyrule.models.Table;

public interface BascErrManager {	
	/**
	 * 保存一条检测信息
	 */
	public void insertMsg(Table table,String errMsg, String errType,String appid,String colDate, String financialcode,String userId,String checkedTime,String messageType);
}
