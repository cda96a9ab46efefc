/*
 * Prints a SQL string after EngineUtil.replaceParam swaps #tableName for a table name.
 */
package com.weldelin.test;

import com.weldelin.easyrule.util.EngineUtil;

public class TestJava {

	public static void main(String[] args) {
		String sql="select * from #tableName where 1=1";
		sql=EngineUtil.replaceParam(sql, "#tableName", "tb_sup_loan_info");
		System.out.println(sql);

	}

}
