package com.weldelin.easyrule.data.set;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 
 * <td class="f14" ><img src="../imgs/blog/1.gif"  ></td>
 * <td class="f14" > 类名：DataSetManagerImpl </td>
 * <td class="f14" > 功能说明: 数据库操作接口实现类 </td>
 * <table>
 *
 */
public class DataSetManagerImpl implements DataSetManager {
	private static Logger log=LoggerFactory.getLogger(DataSetManagerImpl.class);
	private JdbcTemplate jdbcTemplate;

	/**
	 * queryForMap expects exactly one row; zero rows or more than one row raise a
	 * DataAccessException.
	 */
	@Override
	public Map<String, Object> loadDataSetBySql(String sql) {
		// The full SQL text is logged at debug level.
		log.debug("SQL:"+sql);
		return this.jdbcTemplate.queryForMap(sql);
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

}
