/*
 * Writes check results into PL_RULE_CHECKEDINFO through the ErrManager and BascErrManager beans
 * from ConfigManager, then reads them back with queryBySql. delAndBatch replaces the earlier rows
 * for the same user, date and message type, while insertMsg only adds a row. A second test feeds
 * values and field settings to BascdbCheckImp, which returns null when a value passes and an error
 * message when it fails.
 */
package com.weldelin.easyrule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldelin.easyrule.config.Column;
import com.weldelin.easyrule.config.ConfigManager;
import com.weldelin.easyrule.config.ErrTable;
import com.weldelin.easyrule.data.chkrlt.BascErrManager;
import com.weldelin.easyrule.data.chkrlt.ErrManager;
import com.weldelin.easyrule.formula.impl.BascdbCheckImp;
import com.weldelin.easyrule.models.Field;
import com.weldelin.easyrule.models.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CheckResultTest {

	/**
	 * Sorting by ERRCODE puts E2 before E3, so index 1 is the row added by insertMsg.
	 */
	private static final String QUERY = "select * from PL_RULE_CHECKEDINFO where USERID = 'check-user' order by ERRCODE";

	@Test
	public void errTableRowsReplacedAndCheckMessageStored() {
		ErrManager errManager = (ErrManager) ConfigManager.getInstance().getBean("errManager");
		ErrTable table = new ErrTable();
		table.setName("PL_RULE_CHECKEDINFO");
		List<Column> columns = new ArrayList<Column>();
		for (String name : new String[] { "USERID", "COLDATE", "MESSAGETYPE" }) {
			Column col = new Column();
			col.setName(name);
			columns.add(col);
		}
		table.setColumns(columns);
		// The last three values of each row line up with the three configured columns and match
		// the user, date and type passed to delAndBatch.
		List<String[]> rows = Arrays.asList(new String[] { "E1", "msg 1", "1", "R1", "check-user", "2012-01-02", "err" },
				new String[] { "E2", "msg 2", "1", "R2", "check-user", "2012-01-02", "err" });
		errManager.delAndBatch(table, rows, "check-user", "2012-01-02", "err");
		// The second call first deletes both earlier rows for check-user, 2012-01-02 and err, then
		// inserts E2 alone, so only one row remains.
		errManager.delAndBatch(table, rows.subList(1, 2), "check-user", "2012-01-02", "err");
		List<Map<String, Object>> found = errManager.queryBySql(QUERY);
		assertEquals(1, found.size());
		assertEquals("msg 2", found.get(0).get("ERRMSG"));

		BascErrManager bascManager = (BascErrManager) ConfigManager.getInstance().getBean("errBascManager");
		Table checked = new Table();
		checked.setErrCode("E3");
		checked.setComment("客户表");
		// The table comment becomes RULENAME; a different date and type keep this row apart from
		// the one above.
		bascManager.insertMsg(checked, "too long", "2", "app1", "2012-01-03", "F01", "check-user", "2012-01-03 10:00:00", "warn");
		found = errManager.queryBySql(QUERY);
		assertEquals(2, found.size());
		assertEquals("客户表", found.get(1).get("RULENAME"));
		assertEquals("app1", found.get(1).get("APPID"));
		assertEquals("warn", found.get(1).get("MESSAGETYPE"));
	}

	/**
	 * Arguments are the maximum length, the forbidden characters, the status and the report type.
	 */
	private static Field field(String length, String notIn, String status, String reportType) {
		Field f = new Field();
		f.setComment("金额");
		f.setLength(length);
		f.setNotIn(notIn);
		f.setStatus(status);
		f.setReportType(reportType);
		return f;
	}

	@Test
	public void fieldChecks() {
		BascdbCheckImp check = new BascdbCheckImp();
		Table t = new Table();
		t.setComment("合同表");
		// Mandatory, numeric and within ten characters, so no message.
		assertNull(check.execute("12.5", field("10", "", "M", "N"), t));
		assertTrue(check.execute("123456", field("5", "", "O", "ANC"), t).contains("值超长"));
		// A forbidden quote is caught both inside the value and at its start.
		assertTrue(check.execute("1'2", field("5", "'%", "O", "ANC"), t).contains("非法字符"));
		assertTrue(check.execute("'12", field("5", "'%", "O", "ANC"), t).contains("非法字符"));
		// Under status M, a value of only a space counts as empty.
		assertTrue(check.execute(" ", field("5", "", "M", "N"), t).contains("不能为空"));
		assertTrue(check.execute("1a", field("5", "", "M", "N"), t).contains("只能为数字"));
		// Under status C an empty value passes, but a non-empty one is still checked as a number.
		assertNull(check.execute("", field("5", "", "C", "N"), t));
		assertTrue(check.execute("x", field("5", "", "C", "N"), t).contains("只能为数字"));
		assertTrue(check.execute("中文", field("5", "", "O", "AN"), t).contains("不包括汉字"));
		// an unknown report type throws inside and is caught: the earlier message stays
		assertTrue(check.execute("123456", field("5", "", "O", "X"), t).contains("值超长"));
	}
}
