/*
 * Reads organisations' business dates through BusinessDateManager after merging rows into
 * TB_SYS_BUSINESS_DATE. One test checks the work date, its string form, the batch date and the
 * closed flag. The other makes repeated calls from two threads to check each answer belongs to its
 * own organisation.
 */
package com.weldelin.base.commons.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/** An organisation's business dates read through TbSysBusinessDateManager on H2. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class BusinessDateManagerTest {

	@Autowired
	private BusinessDateManager businessDateManager;

	@Autowired
	private DataSource dataSource;

	@Test
	public void readsWorkDateBatchDateAndClosedFlag() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Values are positional: organisation code, business date, batch date, closed flag. The
		// 14:30 time is stored so the test can check it is dropped.
		jdbc.update("MERGE INTO TB_SYS_BUSINESS_DATE KEY(ORG_CODE) VALUES ('BDORG', TIMESTAMP '2024-03-05 14:30:00', "
				+ "TIMESTAMP '2024-03-04 00:00:00', '1')");
		// A NULL closed flag is expected to read as open.
		jdbc.update("MERGE INTO TB_SYS_BUSINESS_DATE KEY(ORG_CODE) VALUES ('BDOPEN', DATE '2024-03-05', DATE '2024-03-04', NULL)");

		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The formatter includes hours and minutes to show that the business date comes back at
		// midnight.
		assertEquals("2024-03-05 00:00", f.format(businessDateManager.getBusinessDate("BDORG")));
		assertEquals("2024-03-05", businessDateManager.getStringBusinessDate("BDORG"));
		assertEquals("2024-03-04 00:00", f.format(businessDateManager.getBatchDate("BDORG")));
		assertTrue(businessDateManager.isClosedForBusiness("BDORG"));
		assertFalse(businessDateManager.isClosedForBusiness("BDOPEN"));
	}

	@Test
	public void concurrentCallsEachGetTheirOwnDate() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("MERGE INTO TB_SYS_BUSINESS_DATE KEY(ORG_CODE) VALUES ('BDA', DATE '2019-12-31', DATE '2019-12-30', '0')");
		jdbc.update("MERGE INTO TB_SYS_BUSINESS_DATE KEY(ORG_CODE) VALUES ('BDB', DATE '2024-07-15', DATE '2024-07-14', '0')");
		final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		ExecutorService pool = Executors.newFixedThreadPool(2);
		try {
			// 200 copies of the same task run across 2 threads. Each result joins BDA's formatted
			// date and BDB's string date, so it must be "2019-12-31" plus "2024-07-15".
			List<Future<String>> results = pool.invokeAll(Collections.nCopies(200, new Callable<String>() {
				public String call() {
					return f.format(businessDateManager.getBusinessDate("BDA")) + businessDateManager.getStringBusinessDate("BDB");
				}
			}));
			for (Future<String> result : results) {
				// get rethrows any failure inside a task as an ExecutionException, failing the
				// test.
				assertEquals("2019-12-312024-07-15", result.get());
			}
		} finally {
			// Shut down in finally so the pool threads end even when an assertion fails.
			pool.shutdown();
		}
	}
}
