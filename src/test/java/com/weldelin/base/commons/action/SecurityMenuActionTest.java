/*
 * Exercises menu save, paged listing, child lookup, versioned update and delete through
 * SecurityMenuAction. Each call builds a new action, gives it its own request parameters and a
 * mock response in a fresh ActionContext, and runs one action method through a Consumer. It then
 * parses the written body with Jackson. save and show wrap the two most used calls, returning the
 * new menu id and the shown menu node.
 */
package com.weldelin.base.commons.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.weldelin.base.commons.model.SecurityMenus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.struts2.ServletActionContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

import com.opensymphony.xwork2.ActionContext;

/** Menu administration through SecurityMenuAction on H2. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class SecurityMenuActionTest {

	private final ObjectMapper json = new ObjectMapper();

	/** Runs one action method with the given request parameters and returns the JSON answer. */
	private JsonNode call(Map<String, String> params, Consumer<SecurityMenuAction> method) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Each map entry becomes a single-valued request parameter.
		request.setParameters(params);
		MockHttpServletResponse response = new MockHttpServletResponse();
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(request);
		ServletActionContext.setResponse(response);
		// A new action on every call means no field values carry over from one call to the next.
		method.accept(new SecurityMenuAction());
		// The body must be JSON, or readTree throws.
		return json.readTree(response.getContentAsString());
	}

	private JsonNode call(Consumer<SecurityMenuAction> method) throws Exception {
		return call(new HashMap<String, String>(), method);
	}

	/**
	 * The menu name is derived from the code, for example "name MNA".
	 */
	private static SecurityMenus menu(String cd, String level, String parentCd, String target) {
		SecurityMenus m = new SecurityMenus();
		m.setMenuCd(cd);
		m.setMenuName("name " + cd);
		m.setMenuLevel(level);
		m.setParentCd(parentCd);
		m.setMenuTarget(target);
		return m;
	}

	private String save(SecurityMenus m) throws Exception {
		// A one-element array lets the lambda hand the saved bean out, since lambdas can capture
		// only effectively final locals.
		SecurityMenus[] saved = new SecurityMenus[1];
		JsonNode answer = call(a -> { a.setSecurityMenus(m); a.save(); saved[0] = a.getSecurityMenus(); });
		assertEquals("200", answer.get("statusCode").asText());
		// The id is read back from the action's bean after save, where the generated id ends up.
		return saved[0].getMenuId();
	}

	private JsonNode show(String id) throws Exception {
		// For a missing row, the returned node has no menuId, which the delete checks rely on.
		return call(a -> { a.setMenuId(id); a.show(); }).get("securityMenus");
	}

	@Test
	public void saveListUpdateDelete() throws Exception {
		String parentId = save(menu("MNA", "1", null, "_mna"));
		String childId = save(menu("MNB", "2", "MNA", "_mna"));

		Map<String, String> page = new HashMap<String, String>();
		page.put("menuTarget", "_mna");
		// With one record per page, page 2 of the two "_mna" menus is expected to hold the child
		// MNB.
		page.put("pageNum", "2");
		page.put("numPerPage", "1");
		JsonNode list = call(page, a -> a.list());
		assertEquals("200", list.get("statusCode").asText());
		assertEquals(2, list.get("object").get("totalRecords").asInt());
		assertEquals(1, list.get("object").get("pageRecords").size());
		assertEquals(childId, list.get("object").get("pageRecords").get(0).get("menuId").asText());

		Map<String, String> parent = new HashMap<String, String>();
		parent.put("menuCd", "MNA");
		JsonNode children = call(parent, a -> a.findChildren());
		assertEquals(1, children.size());
		assertEquals("MNB", children.get(0).get("menuCd").asText());

		// Only the id, name and version are set. The unchanged parentCd shown afterwards means
		// unset fields are not overwritten, and the version goes from 1 to 2.
		SecurityMenus edited = new SecurityMenus(childId);
		edited.setMenuName("renamed");
		edited.setTruncNo(1L);
		assertEquals("200", call(a -> { a.setSecurityMenus(edited); a.update(); }).get("statusCode").asText());
		JsonNode shown = show(childId);
		assertEquals("renamed", shown.get("menuName").asText());
		assertEquals("MNA", shown.get("parentCd").asText());
		assertEquals(2, shown.get("truncNo").asInt());

		// Each entry is id|version, and both menus are removed in one call.
		assertEquals("200", call(a -> { a.setCheckIds(childId + "|2," + parentId + "|1"); a.delete(); })
				.get("statusCode").asText());
		assertEquals(0, call(parent, a -> a.findChildren()).size());
		assertNull(show(parentId).get("menuId"));
	}

	@Test
	public void deleteSkipsMalformedIdsAndFailsOnStaleVersion() throws Exception {
		String id = save(menu("MND", "1", null, "_mnd"));
		// An id with no version, a template placeholder and a three-part entry are all skipped.
		// The answer stays 200 and the row survives.
		assertEquals("200", call(a -> { a.setCheckIds(id + ",{id}|{truncNo}," + id + "|1|x"); a.delete(); })
				.get("statusCode").asText());
		assertEquals(id, show(id).get("menuId").asText());

		// Version 7 does not match the stored version 1, so the delete fails with 300 and the row
		// remains.
		assertEquals("300", call(a -> { a.setCheckIds(id + "|7"); a.delete(); }).get("statusCode").asText());
		assertEquals(id, show(id).get("menuId").asText());
	}

	@Test
	public void updateOfMissingRowIsAnError() throws Exception {
		// An update whose id matches no row is answered with 300.
		SecurityMenus missing = new SecurityMenus("MN-NO-SUCH-MENU");
		missing.setMenuName("x");
		missing.setTruncNo(1L);
		JsonNode answer = call(a -> { a.setSecurityMenus(missing); a.update(); });
		assertEquals("300", answer.get("statusCode").asText());
	}
}
