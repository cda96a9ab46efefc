/*
 * Keeps error records in a table named by an ErrTable. delAndBatch first deletes the rows that
 * match the user, date and message type, then batch-inserts the new rows through BatchSetter,
 * using an insert built from the table's column list. queryBySql returns the rows of any query as
 * column-name maps. All of this work goes through the injected JdbcTemplate.
 */
package com.weldelin.easyrule.data.chkrlt;

import com.weldelin.easyrule.config.Column;
import com.weldelin.easyrule.config.ErrTable;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ErrManagerImpl implements ErrManager {
	private JdbcTemplate jdbcTemplate;
	
	private  static transient Logger log = Logger.getLogger(ErrManagerImpl.class);
	/**
	 * 批量插入错误记录.
	 * @param table
	 * @param batchValues
	 * @throws DataAccessException
	 */
	private void batchInsert(ErrTable table, List<String[]> batchValues)
		    throws DataAccessException
		  {
		    // The insert text is built once per call and reused for every row in the batch.
		    String sql = AssembledInsertSqlByMap(table);
		    try
		    {
		      this.jdbcTemplate.batchUpdate(sql, new BatchSetter(batchValues));
		    }
		    catch (DataAccessException e) {
		      e.printStackTrace();
		      log.error("batch insert Error!");
		      throw e;
		    }
	}
	/**
	 * 删除已检测的数据.
	 * @param userId
	 * @param colDate
	 * @param messageType
	 * @param table
	 */
  private void deleteByUCMT(String userId, String colDate, String messageType, ErrTable table)
  {
	  // The table name is joined into the SQL text, and the three filter values are bound as
	  // parameters; String.valueOf turns a null into the text "null".
	  String sql="delete from "+table.getName()+" where userId = ? and coldate = ? and messageType = ?";
	  this.jdbcTemplate.update(sql, new Object[] {String.valueOf(userId), String.valueOf(colDate), String.valueOf(messageType)});
  }
  
  /**
   * 删除检验过的数据，并保存错误数据.
   */
  @Override
  public void delAndBatch(ErrTable table, List<String[]> batchValues,String userId,String colDate,String messageType)
  {
	  // The delete runs before the insert, so a new check for the same user, date and message type
	  // replaces the earlier rows instead of adding to them; this method opens no transaction of
	  // its own.
	  deleteByUCMT(userId, colDate, messageType,table);
	  batchInsert(table, batchValues);
  }
  
	/**
	 *  根据SQL查询错误信息
	 * @return
	 */
	@Override
	public List<Map<String,Object>>queryBySql(String sql){
		// Returns one map per row, keyed by column name, and an empty list when nothing matches.
		return this.jdbcTemplate.queryForList(sql);
	}
	/**
	 * 生成Insert一行数据的SQL
	 * insert into tabel_name (errCode,errMsg,errType,ruleName,...) values (?,?,?,?,...)
	 * @param table
	 * @return
	 */
	private String AssembledInsertSqlByMap(ErrTable table){
		// The first four columns are fixed, so each batch row must hold errCode, errMsg, errType
		// and ruleName first, then one value per configured column. With columns A and B this
		// yields "insert into T(errCode,errMsg,errType,ruleName,A,B) values(?,?,?,?,?,?)".
		String sql="insert into "+table.getName()+"(errCode,errMsg,errType,ruleName";
		for(int i=0;i<table.getColumns().size();i++){
			Column col = table.getColumns().get(i);
			sql=sql +","+col.getName();
		}

		sql=sql +")"+ " values"+"(?,?,?,?";
		for(int i=0;i<table.getColumns().size();i++){
				sql=sql +",?";
			}
		sql=sql +")";
		log.debug("batch sql:"+sql);
		return sql;
	}
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
