/*
 * Checks how ProductUtil turns form maps keyed TABLE__COLUMN__TYPE, with __PK marking the key
 * column, into one map per table. Each map holds a comma list of columns, #{} placeholders with a
 * jdbcType, and the converted values under the column names. The code adds CREATE_TIME and
 * UPDATE_TIME itself. Malformed keys or dates end in EasyLoanException.
 */
package dordalix.util.productfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import dordalix.exception.EasyLoanException;
import dordalix.util.DateHelper;

public class ProductUtilTest {

	@Test
	public void insertSqlAnalysis() throws Exception {
		Map<String, String> form = new LinkedHashMap<String, String>();
		// Values are trimmed, so " Tom " is stored as Tom.
		form.put("T_LOAN__NAME__VARCHAR", " Tom ");
		form.put("T_LOAN__START_DATE__DATE", "2020-01-02");
		form.put("T_LOAN__TRUNC_NO__INTEGER", "7");
		Map<String, Object> loan = ProductUtil.insertSqlAnalysis(form).get("T_LOAN");
		// Both timestamps close the list though the form has no such keys.
		assertEquals("NAME,START_DATE,TRUNC_NO,CREATE_TIME,UPDATE_TIME", loan.get("cloumnNames"));
		assertEquals("#{NAME, jdbcType=VARCHAR},#{START_DATE, jdbcType=DATE},#{TRUNC_NO, jdbcType=INTEGER},"
				+ "#{CREATE_TIME,jdbcType=DATE},#{UPDATE_TIME,jdbcType=DATE}", loan.get("cloumnValues"));
		assertEquals("Tom", loan.get("NAME"));
		assertEquals(DateHelper.getDate("2020-01-02"), loan.get("START_DATE"));
		// TRUNC_NO is stored as "1" on insert, not the form's 7.
		assertEquals("1", loan.get("TRUNC_NO"));
	}

	@Test
	public void updateSqlAnalysis() {
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("T_LOAN__ID__VARCHAR__PK", " L01 ");
		form.put("T_LOAN__NAME__VARCHAR", "Tom");
		form.put("T_LOAN__TRUNC_NO__INTEGER", "3");
		Map<String, Object> loan = ProductUtil.updateSqlAnalysis(form).get("T_LOAN");
		// On update TRUNC_NO becomes truncNo + 1 in the SQL, with the form's 3 kept as the number
		// truncNo. The __PK column is left out of the SET list, and its trimmed value goes to id.
		assertEquals("NAME=#{NAME, jdbcType=VARCHAR},TRUNC_NO=(#{truncNo, jdbcType=INTEGER}+1),"
				+ "UPDATE_TIME=#{UPDATE_TIME,jdbcType=DATE}", loan.get("cloumnNames"));
		assertEquals("L01", loan.get("id"));
		assertEquals(3, loan.get("truncNo"));
		assertEquals("Tom", loan.get("NAME"));
	}

	@Test
	public void selectSqlAnalysisGroupsColumnsByTable() {
		Map<String, String> form = new LinkedHashMap<String, String>();
		// Select keys have only table and column; both come back in upper case, and one table's
		// columns keep form order.
		form.put("t_loan__name", "");
		form.put("t_cus__cus_no", "");
		form.put("t_loan__amount", "");
		// t_loan_his is its own table because the split is on the double underscore.
		form.put("t_loan_his__rate", "");
		Map<String, Map<String, String>> tables = ProductUtil.selectSqlAnalysis(form);
		assertEquals("NAME,AMOUNT", tables.get("T_LOAN").get("cloumnNames"));
		assertEquals("CUS_NO", tables.get("T_CUS").get("cloumnNames"));
		assertEquals("RATE", tables.get("T_LOAN_HIS").get("cloumnNames"));
	}

	@Test
	public void insertSqlAnalysisTakesKeysInAnyCase() {
		Map<String, Object> loan = ProductUtil.insertSqlAnalysis(form("t_loan__name__varchar", "Tom")).get("T_LOAN");
		assertEquals("NAME,CREATE_TIME,UPDATE_TIME", loan.get("cloumnNames"));
		assertEquals("#{NAME, jdbcType=VARCHAR},#{CREATE_TIME,jdbcType=DATE},#{UPDATE_TIME,jdbcType=DATE}", loan.get("cloumnValues"));
		assertEquals("Tom", loan.get("NAME"));
	}

	@Test
	public void insertAccountSqlAnalysis() {
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		fields.put("AMOUNT", new BigDecimal("12.50"));
		fields.put("MEMO", null);
		fields.put("ACCOUNT_NO", "A01");
		fields.put("CREATE_TIME", "dropped");
		Map<String, Object> sql = ProductUtil.insertAccountSqlAnalysis(fields);
		// Null values and a given CREATE_TIME are dropped before both timestamps are added. Types
		// follow the Java value: BigDecimal maps to NUMBER and String to VARCHAR2.
		assertEquals("AMOUNT,ACCOUNT_NO,CREATE_TIME,UPDATE_TIME", sql.get("cloumnNames").toString());
		assertEquals("#{AMOUNT,jdbcType=NUMBER},#{ACCOUNT_NO,jdbcType=VARCHAR2},"
				+ "#{CREATE_TIME,jdbcType=DATE},#{UPDATE_TIME,jdbcType=DATE}", sql.get("cloumnValues").toString());
		assertEquals(new BigDecimal("12.50"), sql.get("AMOUNT"));
		assertEquals(false, sql.containsKey("CREATE_TIME"));
	}

	@Test
	public void badNamesAndValuesAreTheCodesErrors() {
		// A key with a semicolon, a key with no type part, and a date written 02/01/2020 rather
		// than 2020-01-02 each throw EasyLoanException.
		expectError(form("T_LOAN__NAME;DROP__VARCHAR", "x"), true);
		expectError(form("T_LOAN__NAME", "x"), true);
		expectError(form("T_LOAN__START_DATE__DATE", "02/01/2020"), false);
	}

	private static Map<String, String> form(String key, String value) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put(key, value);
		return form;
	}

	private static void expectError(Map<String, String> form, boolean insert) {
		try {
			if (insert)
				ProductUtil.insertSqlAnalysis(form);
			else
				ProductUtil.updateSqlAnalysis(form);
			fail("EasyLoanException expected for " + form);
		} catch (EasyLoanException e) {
			// 字段格式或日期格式有误
		}
	}
}
