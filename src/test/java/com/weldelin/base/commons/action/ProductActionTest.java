/*
 * Spring-run tests of ProductAction and ProductService. Before each test, the setup merges its own
 * dictionary, application, input-item, limit-script and module rows. It reloads the dictionary and
 * points ConfigFileResource's web root at a JUnit temporary folder. The tests call action or
 * service methods and read either the mock response or the pages written under that folder.
 * newResponse swaps in a fresh mock response between calls, so each assertion sees only one
 * answer.
 */
package com.weldelin.base.commons.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.opensymphony.xwork2.ActionContext;
import com.weldelin.base.commons.service.ProductService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import javax.sql.DataSource;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;
import dordalix.exception.EasyLoanException;
import dordalix.servlets.InitDicServlet;
import dordalix.util.ConfigFileResource;

import org.apache.struts2.ServletActionContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Product pages: the ProductAction jobs and the ProductServiceImpl jobs behind them, on rows of
 * their own (keys PR...) and a temporary web root.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class ProductActionTest {

	/**
	 * MERGE ... KEY updates the row with the same key or inserts it, so running the setup before
	 * every test does not fail on duplicates.
	 */
	private static final String ITEM = "MERGE INTO TB_PUB_CST_INPUTDATAITEM (DATAITEM_ID,MODULE_ID,APP_OP_NO,DATAITEM_DESC,"
			+ "LINK_TABLE,DATAITEM_LINKFIELD,INPUTDATA_TYPE,ELEMENT_TYPE,COMBO_DATASQL) KEY(DATAITEM_ID) VALUES ";
	private static final String APP = "MERGE INTO TB_PUB_APPLICATIONCONFIG (APP_OP_ID,APP_OP_NO,APP_OP_NAME,APPEND_URL) KEY(APP_OP_ID) VALUES ";

	/**
	 * A new folder is created before each test and deleted after it, so pages written by one test
	 * do not reach another.
	 */
	@Rule
	public TemporaryFolder webRoot = new TemporaryFolder();

	@Autowired
	private DataSource dataSource;

	private MockHttpServletResponse response;

	@Before
	public void startWithRows() throws Exception {
		// PR_YN holds codes 0 and 1. PRP1 has a nested append URL and items of four element types,
		// with PRI3 defaulting to "1". PRP2 has a URL but no items. PRP3 has no URL. PRI5 belongs
		// to module PRF1.
		new JdbcTemplate(dataSource).batchUpdate(
				"MERGE INTO TC_PUB_DICSUB (SUBDIC_ID,BIGCLASS_CD,SUBDIC_CD,SUBDIC_NAME,SUBDIC_VERSION) KEY(SUBDIC_ID) VALUES ('PRD1','PR_YN','1','是','1')",
				"MERGE INTO TC_PUB_DICSUB (SUBDIC_ID,BIGCLASS_CD,SUBDIC_CD,SUBDIC_NAME,SUBDIC_VERSION) KEY(SUBDIC_ID) VALUES ('PRD2','PR_YN','0','否','1')",
				APP + "('PRP1','PRP1','有附属信息','/pr/a/b/p1.jsp')", APP + "('PRP2','PRP2','无附属信息','/pr/p2.jsp')",
				APP + "('PRP3','PRP3','无地址',null)",
				ITEM + "('PRI1',null,'PRP1','金额','TB_LOAN','AMT','n','input',null)",
				ITEM + "('PRI2',null,'PRP1','说明','TB_LOAN','MEMO','s','textarea',null)",
				ITEM + "('PRI3',null,'PRP1','担保','TB_LOAN','GUAR','s','combox','PR_YN')",
				ITEM + "('PRI4',null,'PRP1','抵押','TB_LOAN','MORT','s','combox.radio','PR_YN')",
				"UPDATE TB_PUB_CST_INPUTDATAITEM SET ELEMENT_PROP='defaultValue=\"1\"' WHERE DATAITEM_ID='PRI3'",
				ITEM + "('PRI5','PRF1',null,'名称','TB_CUS','NAME','s','input',null)",
				"MERGE INTO TB_PUB_CST_ELEMENTLIMIT (LIMIT_ID,MODULE_ID,APP_OP_NO,LIMIT_JS) KEY(LIMIT_ID) VALUES ('PRL1',null,'PRP1','function pr(){}')",
				"MERGE INTO TB_PUB_CST_MODULE (FUNCTION_ID,MODULE_NO,MODULE_NAME,MODULE_ADDRESS) KEY(FUNCTION_ID) VALUES ('PRF1','PRM','客户','/pr/m/f1.jsp')");
		// Runs after the batch so that the loaded dictionary includes PR_YN, which the select and
		// radio items list.
		new InitDicServlet().init();
		// setField on a Class writes a static field. The path ends with a separator so relative
		// page paths can follow it.
		ReflectionTestUtils.setField(ConfigFileResource.class, "webRootPath", webRoot.getRoot().getPath() + "/");
		// ServletActionContext stores the request and response in the current ActionContext, so
		// one must exist on the thread first.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(new MockHttpServletRequest());
		newResponse();
	}

	private void newResponse() {
		response = new MockHttpServletResponse();
		ServletActionContext.setResponse(response);
	}

	@After
	public void resetWebRoot() {
		// Cleared so that later code in the same JVM does not keep using a folder the rule has
		// already deleted.
		ReflectionTestUtils.setField(ConfigFileResource.class, "webRootPath", null);
	}

	/**
	 * Reads a generated page as UTF-8 and throws if the page was never written.
	 */
	private String page(String path) throws Exception {
		return new String(Files.readAllBytes(new File(webRoot.getRoot(), path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void productInfoAnswersItemsWithLimitScripts() throws Exception {
		ProductAction action = new ProductAction();
		action.setProductType("PRP1");
		action.productInfo();
		String body = response.getContentAsString();
		// Field names are table__field__type. The input keeps the type as stored ("n"), while the
		// select and radio below carry "S" upper-cased.
		assertTrue(body, body.contains("<label>金额</label><input type=\"text\" id=\"AMT\" name=\"filedMap['TB_LOAN__AMT__n']\"/>"));
		assertTrue(body, body.contains("<textarea id=\"MEMO\""));
		// The empty "请选择" option comes first, then the codes in the order 0 and 1, with code 1
		// selected through PRI3's defaultValue property.
		assertTrue(body, body.contains("<select id=\"GUAR\" name=\"filedMap['TB_LOAN__GUAR__S']\" class=\"combox\"><option value=\"\" >请选择</option><option value=\"0\">否</option><option value=\"1\" selected=\"selected\">是</option></select>"));
		// the default of the select above is not carried to the radio group after it
		assertTrue(body, body.contains("<label><input type=\"radio\" name=\"filedMap['TB_LOAN__MORT__S']\" value=\"0\"/>否</label>"
				+ "<label><input type=\"radio\" name=\"filedMap['TB_LOAN__MORT__S']\" value=\"1\"/>是</label>"));
		// The limit script is wrapped in a script element with a newline and a tab around it.
		assertTrue(body, body.contains("<script type=\"text/javascript\">\n\tfunction pr(){}\n</script>"));

		// A fresh response keeps the second answer from being appended to the first.
		newResponse();
		action.setProductType("PRP2");
		action.productInfo();
		// PRP2 has no item rows, so the plain message is the whole body.
		assertEquals("该产品暂无附属信息！", response.getContentAsString());
	}

	@Test
	public void productMakerWritesPagesOrAnswersTheError() throws Exception {
		ProductAction action = new ProductAction();
		// checkIds are comma-separated entries of the form id|number.
		action.setCheckIds("PRP1|1");
		action.productMaker();
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("\"statusCode\":\"200\""));
		// the folders of the append URL are made under the web root
		assertTrue(page("pr/a/b/p1.jsp").contains("function pr(){}"));

		newResponse();
		// PRP1 alone would succeed, but PRP3 has a null URL, so the whole answer becomes a
		// failure.
		action.setCheckIds("PRP1|1,PRP3|1");
		action.productMaker();
		assertTrue(response.getContentAsString().contains("\"statusCode\":\"300\""));
		assertTrue(response.getContentAsString().contains("处理失败:该产品附属信息地址为空!"));

		newResponse();
		// With no items, the failure comes back and no page is written at PRP2's URL.
		action.setCheckIds("PRP2");
		action.productMaker();
		assertTrue(response.getContentAsString().contains("处理失败:该产品暂无附属信息！"));
		assertFalse(new File(webRoot.getRoot(), "pr/p2.jsp").exists());
	}

	@Test
	public void moduleMakerAndProductUrl() throws Exception {
		ProductAction action = new ProductAction();
		// The module page is built from the items whose MODULE_ID is PRF1 and written to the
		// module address.
		action.setCheckIds("PRF1");
		action.moduleMaker();
		assertTrue(response.getContentAsString().contains("\"statusCode\":\"200\""));
		assertTrue(page("pr/m/f1.jsp").contains("<label>名称</label><input type=\"text\" id=\"NAME\""));

		newResponse();
		action.setProductType("PRP1");
		action.productUrl();
		// The answer is only the JSON object holding the application's append URL.
		assertEquals("{\"url\":\"/pr/a/b/p1.jsp\"}", response.getContentAsString());
	}

	@Test
	public void moduleContentsFactoryPagesAndReader() throws Exception {
		// The service is looked up by bean name rather than autowired.
		ProductService service = (ProductService) ApplicationContextHolder.getBean("productServiceImpl");
		// Takes the module number PRM, not the function id, and this input keeps the lower-case
		// "s" type.
		assertTrue(service.modelContents("PRM").contains("id=\"NAME\" name=\"filedMap['TB_CUS__NAME__s']\""));

		// Writes to the same module address, replacing any page already there.
		assertEquals("200", service.modelMakerByFactory("PRF1", null).getStatusCode());
		String factoryPage = page("pr/m/f1.jsp");
		// the item's own keys fill the section; ${...} names left over become classes
		assertTrue(factoryPage, factoryPage.contains("<label>名称</label><input class=\"\" type=\"text\" id=\"NAME\""));

		// The reader returns the file text unchanged, so it equals what page() reads.
		assertEquals(factoryPage, service.productInfoReader("pr/m/f1.jsp"));
		try {
			// A relative path that climbs out of the web root is refused with EasyLoanException.
			service.productInfoReader("../outside.jsp");
			fail("a path outside the web root is read");
		} catch (EasyLoanException e) {
			assertTrue(e.getMessage().contains("文件路径不在web根目录下"));
		}
	}

	@Test
	public void testXADSSavesEventCustomerAndClobAsset() throws Exception {
		// The asset name is checked as long text of more than 400 characters ending in a SQL
		// fragment, and the customer count must be exactly one.
		new ProductAction().testXADS();
		assertEquals("保存成功!", response.getContentAsString());
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from TB_CSM_CUSTOMER where CUS_NAME='XadsTest'", Integer.class));
		String name = jdbc.queryForObject("select ASSET_NAME from TB_AST_ASSET where ASSET_NAME like 'IBATIS%'", String.class);
		assertTrue(name.length() > 400 && name.endsWith("primary key(USERID));"));
	}
}
