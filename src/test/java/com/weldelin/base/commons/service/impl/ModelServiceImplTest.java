/*
 * Seeds dictionary, model, index, relation, range, business and stored-value rows with MERGE
 * statements before each test, reloads the dictionary, then checks the ModelService bean from the
 * Spring context. The tests cover the HTML page built by modelContents, the per-index maps
 * returned by getStoreList, the score picked by getIndexModelValue, and concurrent scoring on the
 * shared bean. When a record id is given, the values stored for that record replace the computed
 * ones. Every seeded key starts with SM.
 */
package com.weldelin.base.commons.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldelin.base.commons.service.ModelService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import dordalix.servlets.InitDicServlet;
import dordalix.util.productfactory.ProductFactory;
import dordalix.util.productfactory.ProductModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.AopTestUtils;

/**
 * Scoring model page on a model of its own (keys SM...): six indexes of model SMM, ranges of rule
 * SMU1 with operators of the INDEX_OPERATOR dictionary, and business SMB with stored values.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class ModelServiceImplTest {

	/**
	 * Each prefix is an upsert on the KEY column, so running the seed before every test overwrites
	 * the rows instead of adding duplicates.
	 */
	private static final String DIC = "MERGE INTO TC_PUB_DICSUB (SUBDIC_ID,BIGCLASS_CD,SUBDIC_CD,SUBDIC_NAME,SUBDIC_VERSION) KEY(SUBDIC_ID) VALUES ";
	private static final String INDEX = "MERGE INTO TB_PUB_BM_CONF_INDEX (INDEX_ID,INDEX_CODE,INDEX_NAME,INDEX_TYPE,INDEX_CAL_TYPE,"
			+ "INDEX_DATA_TYPE,INDEX_FORMULA,COMBO_DATASQL) KEY(INDEX_ID) VALUES ";
	private static final String REL = "MERGE INTO TB_PUB_BM_CONF_RELATION (REL_ID,MODEL_ID,INDEX_ID,GROUP_ID,RAL_ORDER,RULE_ID) KEY(REL_ID) VALUES ";
	private static final String RANGE = "MERGE INTO TB_PUB_BM_CONF_INDEX_RANGE (RANGE_ID,RULE_ID,INDEX_OPERATOR,INDEX_RANGE,INDEX_MODEL_VALUE) KEY(RANGE_ID) VALUES ";

	@Autowired
	private DataSource dataSource;

	@Autowired
	private ModelService modelService;

	@Before
	public void startWithRows() throws Exception {
		// The RAL_ORDER values set the expected numbering: 010101, 010102 give 1, 2 under one
		// parent; 0102 gives 0; 010201 to 010203 restart at 1, 2, 3. The #cusid# and #modelId#
		// placeholders in the formulas are filled per call, as the SMC/SMM value shows.
		new JdbcTemplate(dataSource).batchUpdate(
				DIC + "('SMO1','INDEX_OPERATOR','SMGE','>=','1')", DIC + "('SMO2','INDEX_OPERATOR','SMLT','<','1')",
				DIC + "('SMV1','SM_LEVEL','2.5','中','1')", DIC + "('SMV2','SM_LEVEL','9','高','1')",
				"MERGE INTO TB_PUB_BM_CONF_MODEL (MODEL_ID,MODEL_NAME) KEY(MODEL_ID) VALUES ('SMM','评分卡')",
				INDEX + "('SMX1','C1','业务笔数','4','1','2','select count(*) from TB_PUB_BM_BUSINESS where CUS_ID = ''#cusid#''',null)",
				INDEX + "('SMX2','C2','客户模型','1','1','1','select ''#cusid#/#modelId#'' from dual',null)",
				INDEX + "('SMX3','C3','等级','2','1','3','select 2.5 from dual','SM_LEVEL')",
				INDEX + "('SMX4','C4','备注','3','0','1',null,null)",
				INDEX + "('SMX5','C5','金额','1','1','4','select 7 from dual',null)",
				INDEX + "('SMX6','C6','未知','1','1','9','select 1 from dual',null)",
				REL + "('SML1','SMM','SMX1','G','010101','SMU1')", REL + "('SML2','SMM','SMX2','G','010102','SMU2')",
				REL + "('SML3','SMM','SMX3','G','0102','SMU2')", REL + "('SML4','SMM','SMX4','G','010201','SMU2')",
				REL + "('SML5','SMM','SMX5','G','010202','SMU2')", REL + "('SML6','SMM','SMX6','G','010203','SMU2')",
				RANGE + "('SMG1','SMU1','SMLT','1',5)", RANGE + "('SMG2','SMU1','SMGE','1',10)",
				"MERGE INTO TB_PUB_BM_BUSINESS (RECORD_ID,MODEL_ID,CUS_ID) KEY(RECORD_ID) VALUES ('SMB','SMM','SMC')",
				"MERGE INTO TB_PUB_BM_INDEX_STORE (RECORD_ID,REL_ID,INDEX_VALUE,INDEX_MODEL_VALUE) KEY(RECORD_ID,REL_ID) VALUES ('SMB','SML1','3',10)",
				"MERGE INTO TB_PUB_BM_INDEX_STORE (RECORD_ID,REL_ID,INDEX_VALUE,INDEX_MODEL_VALUE) KEY(RECORD_ID,REL_ID) VALUES ('SMB','SML3','9',0)");
		// Runs after the merge, so the INDEX_OPERATOR and SM_LEVEL rows just written are in place
		// when the service reads operators and select options.
		new InitDicServlet().init();
	}

	private List<Map<String, Object>> storeList(String recordId) {
		return storeList("SMC", recordId);
	}

	/**
	 * AopTestUtils unwraps any proxy around the bean, so the implementation's getStoreList can be
	 * called directly; the model is always SMM.
	 */
	private List<Map<String, Object>> storeList(String cusId, String recordId) {
		ModelServiceImpl target = AopTestUtils.getUltimateTargetObject(modelService);
		return target.getStoreList("SMM", cusId, recordId);
	}

	@Test
	public void modelPageComputesScoresAndRendersEachIndexType() {
		// With no record id the values come from the formulas: SML1 counts SMC's business rows,
		// which is 1 (the SMB row).
		String page = modelService.modelContents("SMM", "SMC", null);
		assertTrue(page, page.contains("<label>1 业务笔数</label><input class=\"\" type=\"text\" id=\"SML1\" name=\"indexMap['SML1']\" value=\"1\" readonly=\"readonly\"/>"));
		assertTrue(page, page.contains("<label>2 客户模型</label><input class=\"\" type=\"text\" id=\"SML2\" name=\"indexMap['SML2']\" value=\"SMC/SMM\"/>"));
		// The select id is the relation id joined to its group G.
		assertTrue(page, page.contains("<label>0 等级</label><select id=\"SML3_G\""));
		// The formula of SMX3 gives 2.5, which matches the SM_LEVEL code 2.5, so that option is
		// selected.
		assertTrue(page, page.contains("<option value=\"2.5\" selected=\"selected\">中</option>"));

		// a product page and the model page again, each from its own template
		ProductModel product = new ProductModel();
		product.setPath("template/productResource.jsp");
		ProductFactory.getInstance(product);
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("elementType", "textarea");
		assertTrue(ProductFactory.replaceTodo(Collections.singletonList(item)).contains("<textarea"));
		// An identical page shows that the product template loaded above did not change how the
		// model page is rendered.
		assertEquals(page, modelService.modelContents("SMM", "SMC", null));
	}

	@Test
	public void scoreIsTheValueOfTheFirstRangeThatHolds() {
		// "0" meets the first range (< 1) and scores 5; "3" fails it and meets >= 1 for 10; SMU2
		// has no ranges, so 0.
		assertEquals(5.0, modelService.getIndexModelValue("SMU1", "0"), 0);
		assertEquals(10.0, modelService.getIndexModelValue("SMU1", "3"), 0);
		assertEquals(0.0, modelService.getIndexModelValue("SMU2", "3"), 0);
	}

	@Test
	public void indexesAreNumberedByRalOrderAndValuedByDataType() {
		List<Map<String, Object>> list = storeList(null);
		assertEquals(6, list.size());
		// Each pair is seq, then value by data type: a count (1), filled text, 2.5 from data type
		// 3, null for SMX4 with no formula, 7.0 from data type 4, and "" for data type 9.
		Object[][] expected = { { 1, 1 }, { 2, "SMC/SMM" }, { 0, 2.5 }, { 1, null }, { 2, 7.0 }, { 3, "" } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], list.get(i).get("seq"));
			assertEquals(expected[i][1], list.get(i).get("indexValue"));
		}
		// Value 1 meets the >= 1 range of SMU1, so the score is 10.
		assertEquals(10.0, list.get(0).get("indexModelValue"));
		assertEquals(Boolean.TRUE, list.get(2).get("disabled"));
		assertEquals("readonly", list.get(3).get("readonly"));
	}

	@Test
	public void aCustomerIdIsTakenAsItIs() {
		// The $ reaches the SQL unchanged: SML1 counts 0 business rows for SM$C and SML2 shows the
		// id as given.
		List<Map<String, Object>> list = storeList("SM$C", null);
		assertEquals(0, list.get(0).get("indexValue"));
		assertEquals("SM$C/SMM", list.get(1).get("indexValue"));
	}

	@Test
	public void concurrentScoresEachGetTheirOwnRange() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(2);
		try {
			// each call scores 0 (range < 1: 5) and 3 (range >= 1: 10) on a bean shared by both threads
			List<Future<Double>> results = pool.invokeAll(Collections.nCopies(200, new Callable<Double>() {
				public Double call() {
					double low = modelService.getIndexModelValue("SMU1", "0");
					double high = modelService.getIndexModelValue("SMU1", "3");
					// Packs both results into one number: 5 * 100 + 10 = 510. If the threads mixed
					// up their ranges, other sums such as 10 * 100 + 5 = 1005 would appear.
					return low * 100 + high;
				}
			}));
			for (Future<Double> result : results) {
				assertEquals(510.0, result.get(), 0);
			}
		} finally {
			pool.shutdown();
		}
	}

	@Test
	public void aRecordShowsItsStoredValues() {
		List<Map<String, Object>> list = storeList("SMB");
		// Stored values replace formulas for record SMB: SML1 shows '3', not its computed count.
		assertEquals("3", list.get(0).get("indexValue"));
		assertEquals("readonly", list.get(0).get("readonly"));
		assertEquals("9", list.get(2).get("defaultValue"));
		assertEquals(Boolean.TRUE, list.get(2).get("disabled"));
		assertEquals("readonly", list.get(3).get("readonly"));
		// Only the record id is given, yet the page shows the stored level 9 as the selected
		// option.
		assertTrue(modelService.modelContents(null, null, "SMB").contains("<option value=\"9\" selected=\"selected\">高</option>"));
	}
}
