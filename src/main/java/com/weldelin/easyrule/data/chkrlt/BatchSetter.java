/*
 * Hands a list of string rows to a Spring batch update. The list size is the batch size, and row i
 * is bound to the statement in column order for the i-th execution.
 */
package com.weldelin.easyrule.data.chkrlt;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;

public class BatchSetter implements BatchPreparedStatementSetter{
	final List<String[]> list;
	
	public BatchSetter(List<String[]> list){
		this.list=list;
	}
	
	public int getBatchSize() {
		return list.size();
	}

	
	public void setValues(PreparedStatement ps, int i) throws SQLException {
		String[] row=list.get(i);
		for(int y=0;y<row.length;y++){
			// JDBC parameters count from 1, so row[0] fills the first placeholder; every row needs
			// as many values as the statement has placeholders.
			ps.setString(y+1, row[y]);
		}
	}
}
