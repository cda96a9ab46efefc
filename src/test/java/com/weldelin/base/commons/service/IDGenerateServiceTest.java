/*
 * Tests ID generation through IDGenerateServiceImpl: customer ids, per-organisation contract
 * numbers, rule-driven segment ids, due-bill and pay-debt counters, and refusals. Setup merges
 * three IDSEG rule rows and loads the rule cache once per JVM, guarded by a static flag, then
 * looks the service up by bean name. One test swaps a mocked DAO into the injected manager and
 * puts the real one back afterwards.
 */
package com.weldelin.base.commons.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.weldelin.base.commons.dao.IDGenerateDao;
import com.weldelin.base.commons.manager.IDGenerateManager;
import com.weldelin.base.commons.service.impl.IDGenerateServiceImpl;

import dordalix.exception.EasyLoanException;
import dordalix.servlets.InitM34TypeServlet;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class IDGenerateServiceTest {

	/** the rules are loaded once per JVM: loading them again would append every rule twice */
	private static boolean rulesLoaded = false;

	@Autowired
	private DataSource dataSource;

	@Autowired
	private IDGenerateManager manager;

	@Autowired
	private IDGenerateDao dao;

	private IDGenerateServiceImpl service;

	private JdbcTemplate jdbc;

	@Before
	public void setUp() throws Exception {
		jdbc = new JdbcTemplate(dataSource);
		if (!rulesLoaded) {
			// IDSEG: FIXED "AB" with a cut and a padding it must skip; PROP v cut to [1,3) and padded to 4;
			// PROP w with a length of 3, shorter than its value
			String rule = "MERGE INTO TB_SYS_M34TYPE_RULE (MTYPE_ID, OP_TYPE, AREA_ORDER, RULE_TYPE, AREA_VALUE,"
					+ " NEED_ORG_CODE, START_INDEX, END_INDEX, AREA_LENGTH) KEY (MTYPE_ID) VALUES (?, 'IDSEG', ?, ?, ?, '0', ?, ?, ?)";
			// Arguments are id, order, rule type, value, start index, end index and length. The
			// FIXED "AB" keeps its text despite a cut of 0..1 and a length of 6.
			jdbc.update(rule, "IDSEG_1", 1, "FIXED", "AB", 0, 1, 6);
			// "xyz9" cut to [1,3) gives "yz", and padding to 4 with leading zeros gives "00yz".
			jdbc.update(rule, "IDSEG_2", 2, "PROP", "v", 1, 3, 4);
			jdbc.update(rule, "IDSEG_3", 3, "PROP", "w", 0, 0, 3);
			new InitM34TypeServlet().init();
			rulesLoaded = true;
		}
		// Cast to the implementation so its own methods can be called.
		service = (IDGenerateServiceImpl) ApplicationContextHolder.getBean("IDGenerateServiceImpl");
	}

	private static String today(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	@Test
	public void twoCustomerIdsAreConsecutive() throws Exception {
		String first = service.getNewCusID("330100");
		String second = service.getNewCusID("330100");
		String prefix = "K" + today("yyyyMMdd");
		// "K" and yyyyMMdd take 9 characters, followed by a 6-digit counter, so substring(9) is
		// the counter.
		assertTrue(first, first.matches(prefix + "\\d{6}"));
		// The second id must be exactly one more, so no other customer id may be drawn between the
		// two calls.
		assertEquals(Long.parseLong(first.substring(9)) + 1, Long.parseLong(second.substring(9)));
		assertEquals(prefix, second.substring(0, 9));
	}

	@Test
	public void perOrganisationSequencesCountApart() throws Exception {
		String year = today("yyyy");
		// Organisation code, then the year, then a 6-digit counter that starts at 000001
		// separately for each organisation.
		assertEquals("IDORG1" + year + "000001", service.getNewContractNo("IDORG1"));
		assertEquals("IDORG1" + year + "000002", service.getNewContractNo("IDORG1"));
		assertEquals("IDORG2" + year + "000001", service.getNewContractNo("IDORG2"));
	}

	@Test
	public void segmentsAreCutAndPaddedButFixedTextIsNot() {
		Map<String, String> para = new HashMap<String, String>();
		para.put("v", "xyz9");
		para.put("w", "ABCDEFG");
		// FIXED "AB" as is; "xyz9" cut to "yz", padded to "00yz"; "ABCDEFG" longer than 3, left unpadded
		assertEquals("AB00yzABCDEFG", service.getIDByMap("IDSEG", para));
	}

	@Test
	public void dueBillCounterFollowsTheLargestStored() throws Exception {
		jdbc.update("MERGE INTO TB_LON_DUEBILL (DUEBILL_NO, LOAN_ID) KEY (DUEBILL_NO) VALUES ('IDHT103', 'IDLOAN1')");
		jdbc.update("MERGE INTO TB_LON_DUEBILL (DUEBILL_NO, LOAN_ID) KEY (DUEBILL_NO) VALUES ('IDHT107', 'IDLOAN1')");
		// The prefix is followed by two digits one past the largest stored: 07 gives 08. A loan
		// with none starts at 01.
		assertEquals("IDHT108", service.getNewDuebillNo("IDLOAN1", "IDHT1"));
		assertEquals("IDHT201", service.getNewDuebillNo("IDLOAN2", "IDHT2"));
	}

	@Test
	public void paydebtCounterCountsOnlyStoredSeqsLongerThanTen() throws Exception {
		jdbc.update("MERGE INTO TB_LON_PAYDEBT (PAYDEBT_SEQ, LOAN_ID) KEY (PAYDEBT_SEQ) VALUES ('IDLOAN0000105', 'IDLOAN00001')");
		jdbc.update("MERGE INTO TB_LON_PAYDEBT (PAYDEBT_SEQ, LOAN_ID) KEY (PAYDEBT_SEQ) VALUES ('IDL305', 'IDL3')");
		// "IDLOAN0000105" is 13 characters, longer than 10, so its 05 counts and gives 06.
		// "IDL305" is 6 characters, so IDL3 starts again at 01. PD1 does not appear in the result.
		assertEquals("IDLOAN0000106", service.getPaydebtSeq("IDLOAN00001", "PD1"));
		assertEquals("IDL301", service.getPaydebtSeq("IDL3", "PD1"));
	}

	@Test
	public void opTypeWithoutRuleIsRefused() {
		try {
			service.getIDByMap("IDNONE", new HashMap<String, String>());
			fail();
		} catch (EasyLoanException e) {
			// The message names the op type that has no rule rows.
			assertEquals("没有找到opType为IDNONE对应的规则。", e.getMessage());
		}
	}

	@Test
	public void emptyBranchOrOrgCodeIsRefused() throws Exception {
		try {
			// An empty branch code gives no customer id.
			service.getNewCusID("");
			fail();
		} catch (EasyLoanException e) {
			// expected
		}
		Map<String, String> para = new HashMap<String, String>();
		para.put("orgCode", "");
		try {
			service.getIDByMap("CN", para);
			fail();
		} catch (EasyLoanException e) {
			// The CN rule needs an organisation code, and an empty one gives this message.
			assertEquals("不能获取序列号！（没有机构号）", e.getMessage());
		}
		// a contract number takes a six-character organisation code
		for (String orgCode : new String[] { "", null, "IDORG" }) {
			try {
				service.getNewContractNo(orgCode);
				fail(orgCode);
			} catch (EasyLoanException e) {
				// expected
			}
		}
	}

	@Test
	public void aSequenceTheDatabaseCannotReadGivesNoId() throws Exception {
		IDGenerateDao failing = mock(IDGenerateDao.class);
		// checkSeq reports the sequence name, but reading its value throws, so no customer id is
		// produced.
		when(failing.checkSeq("K_SEQ")).thenReturn("K_SEQ");
		when(failing.getSeqValue("K_SEQ")).thenThrow(new EasyLoanException("数据库底层异常"));
		// The manager is a shared context bean, so its DAO field is replaced for this call only
		// and restored in finally, keeping the mock from reaching other tests.
		ReflectionTestUtils.setField(manager, "iDGenerateDao", failing);
		try {
			service.getNewCusID("330100");
			fail();
		} catch (EasyLoanException e) {
			// expected
		} finally {
			ReflectionTestUtils.setField(manager, "iDGenerateDao", dao);
		}
	}
}
