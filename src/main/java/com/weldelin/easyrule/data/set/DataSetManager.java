package com.weldelin.easyrule.data.set;

import java.util.Map;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：DataSetManager </td>
 * <td class="f14" > 功能说明: 数据库操作接口 </td>
 * <table>
 *
 */
public interface DataSetManager {	
	/**
	 * 根据语句获取一行数据
	 * @param sql
	 * @return
	 */
	public Map<String, Object> loadDataSetBySql(String sql);
}
