/*
 * Writes one check message into PL_RULE_CHECKEDINFO through a JdbcTemplate set by its setter. The
 * error code and rule name come from the given table, while the other nine values come straight
 * from the arguments.
 */
package com.weldelin.easyrule.data.chkrlt;

import com.weldelin.easyrule.models.Table;

import org.springframework.jdbc.core.JdbcTemplate;

public class BascErrManagerImp implements BascErrManager{
	/**
	 * Must be injected through setJdbcTemplate before insertMsg runs, or the update call fails and
	 * the exception is printed and passed on.
	 */
	private JdbcTemplate jdbcTemplate;
	/**
	 * 保存一条检测信息
	 */
	@Override
	public void insertMsg(Table table, String errMsg, String errType,String appid,String colDate, String financialcode,String userId,String checkedTime,String messageType) {
		// A failed insert is printed and thrown on, so the caller learns that the message was not
		// saved.
		try {
		StringBuffer sql = new StringBuffer("insert into PL_RULE_CHECKEDINFO(errCode,errMsg,errType,ruleName,APPID,COLDATE,FINANCIALCODE,USERID,CHECKEDTIME,MESSAGETYPE) values(");
		// Ten placeholders, one per listed column and in the same order, so the argument array
		// below must keep that order; a null String argument is bound as the text "null" by
		// String.valueOf.
		sql.append("?,?,?,?,?,?,?,?,?,?");
		sql.append(")");
		// 所有值都按字符串绑定
		jdbcTemplate.update(sql.toString(), new Object[] {
				String.valueOf(table.getErrCode()),
				String.valueOf(errMsg),
				String.valueOf(errType),
				String.valueOf(table.getComment()),
				String.valueOf(appid),
				String.valueOf(colDate),
				String.valueOf(financialcode),
				String.valueOf(userId),
				String.valueOf(checkedTime),
				String.valueOf(messageType)});
		}catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		
	}


	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
