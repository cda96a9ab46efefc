package com.weldelin.easyrule.formula;

import com.weldelin.easyrule.models.Field;
import com.weldelin.easyrule.models.Table;

/**
 * Description 业务层检测
 * 
 */
public interface BascdbCheck {
	/**
	 * Description 业务层检测
	 * 
	 * @param checkedValue
	 * @param field
	 * @param table
	 * @return
	 */
	public String execute(String checkedValue,Field field,Table table);
}
