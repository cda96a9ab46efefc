/*
 * Seeds H2 through the context's DataSource with dictionary entries, an organisation, two
 * application limits and a five-level loan-use chain. It then reruns InitDicServlet.init so
 * DictionaryRepository reloads from those rows before each test. A Struts action context with a
 * mock request and response is installed so actions and tags write into response. Tests cover JSON
 * code lists narrowed by limits, HTML select and box output, translation of name@DICT columns,
 * reads during repeated reloads, and the depth of the loan-use walk.
 */
package dordalix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldelin.base.commons.action.ComboxHtmlAction;
import com.weldelin.base.commons.action.DictionaryAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import com.opensymphony.xwork2.ActionContext;

import dordalix.exception.EasyLoanException;
import dordalix.servlets.InitDicServlet;
import dordalix.tags.DictionaryTag;

import org.apache.struts2.ServletActionContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class DictionaryRepositoryTest {

	private static final String DICSUB = "MERGE INTO TC_PUB_DICSUB (SUBDIC_ID,BIGCLASS_CD,SUBDIC_CD,SUBDIC_NAME,SUBDIC_VERSION) KEY(SUBDIC_ID) VALUES ";
	private static final String LOANUSE = "MERGE INTO TB_PUB_LOANUSE (LOANUSE_ID,PARENT_ID,LOANUSE_NAME) KEY(LOANUSE_ID) VALUES ";

	@Autowired
	private DataSource dataSource;

	private MockHttpServletResponse response;

	@Before
	public void startWithRows() throws Exception {
		// DC_CUR holds code CNY in versions 1 and 2, and DC_TERM holds codes 1 and 10 for the
		// whole-code filter. Limit DCL1 also names DC_NONE{01}, a dictionary with no rows.
		new JdbcTemplate(dataSource).batchUpdate(
				DICSUB + "('DCS1','DC_SEX','1','男','1')",
				DICSUB + "('DCS2','DC_SEX','2','女','1')",
				DICSUB + "('DCC1','DC_CUR','CNY','人民币','1')",
				DICSUB + "('DCC2','DC_CUR','CNY','人民币元','2')",
				DICSUB + "('DCC3','DC_CUR','USD','美元','1')",
				DICSUB + "('DCT1','DC_TERM','1','一年','1')", DICSUB + "('DCT2','DC_TERM','10','十年','1')",
				"MERGE INTO TB_SYS_SECURITY_ORGANISATION (ORG_ID,ORG_NAME) KEY(ORG_ID) VALUES ('DCORG','第四支行')",
				"MERGE INTO TB_PUB_APPLICATION_LIMIT (LIMIT_ID,ORG_ID,APP_OP_ID,LIMIT_VALUE) KEY(LIMIT_ID)"
						+ " VALUES ('DCL1','DCORG','DCAPP','DC_CUR{USD}@DC_NONE{01}')",
				"MERGE INTO TB_PUB_APPLICATION_LIMIT (LIMIT_ID,ORG_ID,APP_OP_ID,LIMIT_VALUE) KEY(LIMIT_ID)"
						+ " VALUES ('DCL2','DCORG2','DCAPP2','DC_CUR{CNY}')",
				LOANUSE + "('Q',null,'农业')", LOANUSE + "('Q9','Q','种植')", LOANUSE + "('Q91','Q9','谷物')",
				LOANUSE + "('Q911','Q91','稻谷')", LOANUSE + "('Q9111','Q911','早稻')");
		// Reloading after seeding makes the repository hold the rows just written.
		new InitDicServlet().init();
		response = new MockHttpServletResponse();
		// The ActionContext must exist first, since the ServletActionContext setters store the
		// request and response in the current context.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(new MockHttpServletRequest());
		ServletActionContext.setResponse(response);
	}

	@Test
	public void startLoadsDictionariesAndLibraries() throws Exception {
		Map<String, Object> dic = DictionaryRepository.getTotalDic();
		assertEquals(2, ((List) dic.get("DC_SEX")).size());
		// DC_CUR counts 3 because both CNY versions are kept as separate entries.
		assertEquals(3, ((List) dic.get("DC_CUR")).size());
		// dictransfer with ORGANISATION turns an organisation id into its name from the
		// organisation table.
		assertEquals("第四支行", DictionaryRepository.getInstance().dictransfer("ORGANISATION", "DCORG"));
	}

	@Test
	public void queryByCodePlainAndLimitedByOrganisationAndFunction() throws Exception {
		String whole = "[[\"CNY\",\"人民币\"],[\"CNY\",\"人民币元\"],[\"USD\",\"美元\"]]";
		// With no org and function the whole list comes back. DCORG with DCAPP keeps only USD.
		// DCORG2 with DCAPP2 keeps only CNY version 1.
		assertEquals(whole, queryByCode(null, null));
		assertEquals("[[\"USD\",\"美元\"]]", queryByCode("DCORG", "DCAPP"));
		assertEquals("[[\"CNY\",\"人民币\"]]", queryByCode("DCORG2", "DCAPP2"));
		// an organisation and function without a limit row get the whole dictionary
		assertEquals(whole, queryByCode("DCORG2", "DCAPP"));
	}

	private String queryByCode(String orgId, String appOpId) throws Exception {
		// A fresh response per call, since the mock response keeps everything written to it.
		response = new MockHttpServletResponse();
		ServletActionContext.setResponse(response);
		DictionaryAction action = new DictionaryAction();
		action.setDictCode("DC_CUR");
		action.setOrgId(orgId);
		action.setAppOpId(appOpId);
		action.queryByCode();
		return response.getContentAsString();
	}

	@Test
	public void outHtmlSelectsDefaultAndNamesUnknownCode() throws Exception {
		ComboxHtmlAction action = new ComboxHtmlAction();
		action.setDictCode("DC_SEX");
		action.setName("sex");
		action.setDefVal("2");
		// defVal 2 marks the second option selected; the first option is always an empty-valued
		// prompt.
		action.outHtml();
		assertEquals("<select id=\"sex\" name=\"sex\" class=\"combox\"><option value=\"\" >请选择</option>"
				+ "<option value=\"1\">男</option><option value=\"2\" selected=\"selected\">女</option></select>",
				response.getContentAsString());

		response = new MockHttpServletResponse();
		ServletActionContext.setResponse(response);
		// An unknown code yields a single empty-valued option whose text names the code.
		action.setDictCode("DC_NOPE");
		action.outHtml();
		assertTrue(response.getContentAsString().contains("<option value=\"\" >DC_NOPE字典项不存在或参数配置错误</option>"));
	}

	@Test
	public void translatesFieldAtDictColumns() {
		Map<String, Object> row = new HashMap<String, Object>();
		// Each name@DICT key becomes plain name with the translated value. "CNY__2" picks version
		// 2 of CNY, giving 人民币元. A result size of 3 shows the @ keys are replaced, not kept.
		row.put("sex@DC_SEX", "2");
		row.put("cur@DC_CUR", "CNY__2");
		row.put("other@DC_SEX", "9");
		Map result = (Map) DicTool.getDicList(new ArrayList<Object>(Arrays.asList(row))).get(0);
		assertEquals("女", result.get("sex"));
		assertEquals("人民币元", result.get("cur"));
		// a code the dictionary does not hold translates to an empty string
		assertEquals("", result.get("other"));
		assertEquals(3, result.size());
	}

	@Test
	public void nullCodedColumnStaysNull() {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("sex@DC_SEX", null);
		Map result = (Map) DicTool.getDicList(new ArrayList<Object>(Arrays.asList(row))).get(0);
		assertTrue(result.containsKey("sex"));
		assertEquals(null, result.get("sex"));
	}

	@Test
	public void dictionaryTagSelectAndBoxStrings() {
		DictionaryTag tag = DictionaryTag.getInstance();
		tag.setName("filedMap['T__sex__1']");
		tag.setId("sex");
		tag.setDictCode("DC_SEX");
		// ReflectUtils.setter calls setFilter by property name; filter "2" leaves only 女 after the
		// prompt.
		ReflectUtils.setter(tag, "Filter", "2", String.class);
		assertEquals("<select id=\"sex\" name=\"filedMap['T__sex__1']\" class=\"combox\"><option value=\"\" >请选择</option>"
				+ "<option value=\"2\">女</option></select>", tag.getSelectString().toString());

		tag = DictionaryTag.getInstance();
		tag.setName("s");
		tag.setDictCode("DC_SEX");
		// A type written with a leading dot still produces radio inputs.
		tag.setType(".radio");
		ReflectUtils.setter(tag, "DefaultValue", "1", String.class);
		assertEquals("<label><input type=\"radio\" name=\"s\" value=\"1\" checked=\"checked\"/>男</label>"
				+ "<label><input type=\"radio\" name=\"s\" value=\"2\"/>女</label>", tag.getBoxString().toString());
		tag.setType("checkbox");
		// A comma-separated default checks both boxes; splitting on a marker and subtracting one
		// counts its occurrences.
		tag.setDefaultValue("1,2");
		assertEquals(2, tag.getBoxString().toString().split("type=\"checkbox\"").length - 1);
		assertEquals(2, tag.getBoxString().toString().split("checked=\"checked\"").length - 1);
	}

	@Test
	public void readersDuringReloadFindTheDictionary() throws Exception {
		// Reloads 20 times on another thread while this thread keeps reading. found is and-ed, so
		// a single null read fails the test.
		Thread reloader = new Thread(() -> {
			for (int i = 0; i < 20; i++) {
				DictionaryRepository.initTotalDic();
			}
		});
		reloader.start();
		boolean found = true;
		while (reloader.isAlive()) {
			found &= DictionaryRepository.getSubDic("DC_SEX", null, null) != null;
		}
		assertTrue(found);
	}

	@Test
	public void tagFilterKeepsWholeCodesOnly() {
		DictionaryTag tag = DictionaryTag.getInstance();
		tag.setName("term");
		tag.setDictCode("DC_TERM");
		// Filter "10" must not also keep code 1, even though "1" is part of "10".
		tag.setFilter("10");
		assertEquals("<select id=\"term\" name=\"term\" class=\"combox\"><option value=\"\" >请选择</option>"
				+ "<option value=\"10\">十年</option></select>", tag.getSelectString().toString());
		tag.setType("radio");
		assertEquals("<label><input type=\"radio\" name=\"term\" value=\"10\"/>十年</label>", tag.getBoxString().toString());
	}

	@Test
	public void limitOnUnloadedDictionaryIsSkipped() {
		try {
			// DC_NONE appears in DCL1's limit but has no rows; with that organisation and function
			// the lookup must throw instead of answering.
			DictionaryRepository.getSubDic("DC_NONE", "DCORG", "DCAPP");
			fail("a dictionary neither loaded nor limited must not be served");
		} catch (EasyLoanException e) {
			assertEquals("数据出错，请重试。", e.getMessage());
		}
		// without org and function the same code gives null
		assertEquals(null, DictionaryRepository.getSubDic("DC_NONE", null, null));
	}

	@Test
	public void loanUseWalkStopsAtThirdLevel() {
		// The seeded chain has five levels, Q down to Q9111, but the walk returns only four ids,
		// so the fifth level is left out.
		List rows = DictionaryRepository.getLoanUseByString("Q,*");
		List<String> ids = new ArrayList<String>();
		for (Object row : rows) {
			ids.add((String) ((Map) row).get("id"));
		}
		assertEquals(Arrays.asList("Q", "Q9", "Q91", "Q911"), ids);
		// Called with "Q" as well, the walk's first row is Q9, the child of Q.
		assertEquals("Q9", ((Map) DictionaryRepository.getLoanUseByString("Q,*", "Q").get(0)).get("id"));
	}
}
