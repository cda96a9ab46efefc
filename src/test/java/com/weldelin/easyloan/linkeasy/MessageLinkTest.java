/*
 * Starts the socket listener on a free local port with a temporary file directory, both set as
 * system properties and reloaded into the configuration registry. The sending side is then driven
 * through a test action or the BusinessManager, and log output is captured by a root appender so
 * replies can be checked in text. Tests cover a plain message, a file message of 1000 rows, an
 * unconfigured message id, the close-down flag against TB_SYS_BUSINESS_DATE, and a null request.
 * After each test the appender is removed, the listener closed, the properties cleared and the
 * registry reloaded.
 */
package com.weldelin.easyloan.linkeasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldelin.base.commons.manager.BusinessManager;
import com.weldelin.demo.business.action.TuxedoTestAction;
import com.weldelin.demo.business.service.impl.BusinessSocketServiceImpl;
import com.weldelin.demo.business.vo.business.MessageBusinessVO;
import com.weldelin.easyloan.configuration.ConfigurationFactory;
import com.weldelin.easyloan.linkeasy.meta.BusinessDataVO;
import com.weldelin.easyloan.linkeasy.transmission.startup.LinkSocketService;

import java.io.File;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import javax.sql.DataSource;

import dordalix.exception.BussinessException;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class MessageLinkTest {

	/**
	 * Every property a test may set; all are cleared after each test so none carries over to the
	 * next.
	 */
	private static final String[] KEYS = { "linkeasy.port", "linkeasy.fileDir", "linkeasy.message.000010.messageCloseDown" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Autowired
	ApplicationContext context;

	@Autowired
	BusinessManager businessManager;

	@Autowired
	DataSource dataSource;

	private LinkSocketService listener;

	private final StringWriter log = new StringWriter();

	/**
	 * The %m%n layout writes each message on its own line, which the row count below depends on.
	 */
	private final WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), log);

	@Before
	public void startListener() throws Exception {
		// Port 0 lets the system pick a free port; the probe is closed at once so the listener can
		// bind that port.
		ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = probe.getLocalPort();
		probe.close();
		System.setProperty("linkeasy.port", String.valueOf(port));
		System.setProperty("linkeasy.fileDir", folder.getRoot().getPath());
		// Reloaded after the properties are set and before the listener is built, so the listener
		// gets the new port and directory.
		ConfigurationFactory.instance().initRegistry();
		listener = new LinkSocketService();
		Logger.getRootLogger().addAppender(appender);
	}

	@After
	public void stopListener() {
		Logger.getRootLogger().removeAppender(appender);
		listener.close();
		for (String key : KEYS) {
			System.clearProperty(key);
		}
		// Reloaded again after clearing, so later tests see the configured defaults.
		ConfigurationFactory.instance().initRegistry();
	}

	private TuxedoTestAction action() {
		TuxedoTestAction action = new TuxedoTestAction();
		// A hand-made action gets its Spring dependencies injected as a bean would.
		context.getAutowireCapableBeanFactory().autowireBean(action);
		return action;
	}

	@Test
	public void sendMessageGetsTheReply() {
		action().sendMessage();
		assertTrue(log.toString(), log.toString().contains("响应码0000响应信息0000"));
	}

	@Test
	public void sendMessageFileDeliversHeaderAndRows() throws Exception {
		action().sendMessageFile();
		String out = log.toString();
		assertTrue(out.contains("code=1234name=综合部userCount=1000"));
		// Each row is logged on a line starting num=, so counting the "\nnum=" splits gives the
		// row count; the -1 limit keeps a trailing match from being dropped.
		assertEquals(1000, out.split("\nnum=", -1).length - 1);
		assertTrue(out.contains("响应码0000响应信息0000"));
		// The listener writes the received file into the temporary directory; one header line plus
		// 1000 rows gives 1001.
		List<String> lines = Files.readAllLines(new File(folder.getRoot(), "userData_2012.txt").toPath(), Charset.forName("GBK"));
		assertEquals(1001, lines.size());
		assertEquals("1234;综合部;1000", lines.get(0));
		assertTrue(lines.get(1000), lines.get(1000).startsWith("1000;code999;张三;4997;北京;"));
	}

	private MessageBusinessVO send(String messageId) {
		BusinessDataVO data = new BusinessDataVO();
		data.setMessageID(messageId);
		data.setMessageData(new MessageBusinessVO());
		return (MessageBusinessVO) businessManager.sendBusiness(data);
	}

	private void assertRefused(String messageId, String message) {
		try {
			send(messageId);
			// Reached only when no exception is thrown; the AssertionError is not a
			// BussinessException, so it passes the catch and fails the test.
			fail();
		} catch (BussinessException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void unconfiguredMessageIsRefused() {
		assertRefused("999999", "没有此交易的配置。");
	}

	@Test
	public void closeDownMessageIsRefusedOnClosedDayOnly() {
		// The close-down flag is set only for message 000010, then the registry is reloaded so it
		// takes effect.
		System.setProperty("linkeasy.message.000010.messageCloseDown", "true");
		ConfigurationFactory.instance().initRegistry();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// TX_CLOSE is the bound parameter: "1" marks the day as closed and "0" as open.
		String merge = "MERGE INTO TB_SYS_BUSINESS_DATE (ORG_CODE, WORK_DATE, BATCH_DATE, TX_CLOSE) KEY(ORG_CODE) VALUES ('1', SYSDATE, SYSDATE, ?)";
		try {
			jdbc.update(merge, "1");
			assertRefused("000010", "日终对帐,此交易暂时封闭!");
			// On the closed day only the flagged message is refused; 000020 still gets reply 0000.
			assertEquals("0000", send("000020").getResCode());
			jdbc.update(merge, "0");
			assertEquals("0000", send("000010").getResCode());
		} finally {
			// The date row is removed even when an assertion fails, so other tests never see a
			// closed day.
			jdbc.update("DELETE FROM TB_SYS_BUSINESS_DATE WHERE ORG_CODE = '1'");
		}
	}

	@Test
	public void nullRequestGetsFailureReply() {
		// A null request gets a reply with code 0001 rather than an exception.
		assertEquals("0001", ((MessageBusinessVO) new BusinessSocketServiceImpl().service(null)).getResCode());
	}
}
