/*
 * Struts action for maintaining and displaying security menus. Page methods return a JSP path,
 * while data methods write JSON straight to the response through Struts2JsonHelper, reporting
 * failures as status-300 error JSON. Form data arrives through request-bound fields: securityMenus
 * for save and update, menuId for show, and checkIds for delete. Menu lists for the left and table
 * layouts are loaded from the SecurityMenus.findChildren statement and placed on the request as
 * "list" before the JSP renders.
 */
package com.weldelin.base.commons.action;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.weldelin.base.commons.manager.BusinessDateManager;
import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.base.commons.service.SecurityMenuService;
import com.weldelin.base.commons.vo.query.SecurityMenuQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.base.BaseStruts2Action;
import dordalix.base.Pager;
import dordalix.exception.EasyLoanException;
import dordalix.util.StringHelper;
import dordalix.util.json.ListRange;
import dordalix.util.json.Struts2JsonHelper;

import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecurityMenuAction extends BaseStruts2Action {
	private static Logger log = LoggerFactory
			.getLogger(BusinessDateManager.class);
	/**
	 * Both are null, so newQuery in list receives no default sort field or direction.
	 */
	protected static final String DEFAULT_ORDER_FIELD = null;
	protected static final String DEFAULT_ORDER_DIRECTION = null;

	protected static final String QUERY_JSP = "/commons/SecurityMenu/query.jsp";
	protected static final String LIST_JSP = "/commons/SecurityMenu/list.jsp";
	protected static final String CREATE_JSP = "/commons/SecurityMenu/create.jsp";
	protected static final String EDIT_JSP = "/commons/SecurityMenu/edit.jsp";
	protected static final String SHOW_JSP = "/commons/SecurityMenu/show.jsp";

	protected static final String LIST_ACTION = "!commons/SecurityMenu/list.do";

	private SecurityMenuService securityMenuService = (SecurityMenuService) ApplicationContextHolder
			.getBean("securityMenuServiceImpl");

	private SecurityMenus securityMenus;

	public SecurityMenus getSecurityMenus() {
		return this.securityMenus;
	}

	public void setSecurityMenus(SecurityMenus securityMenus) {
		this.securityMenus = securityMenus;
	}

	/**
	 * Set through setMenuId, so the request parameter is menuId while the field is id; show skips
	 * the lookup while it is null.
	 */
	String id = null;

	public void setMenuId(String val) {
		this.id = val;
	}

	private String checkIds;

	public void setCheckIds(String checkIds) {
		this.checkIds = checkIds;
	}

	public String pageList() throws EasyLoanException {
		return "/commons/SecurityMenu/list.jsp";
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void list() throws EasyLoanException {
		try {
			// Builds the paging query from the request with the default order settings. It then
			// hands the page and query to savePage before answering with the pager in a 200
			// response.
			SecurityMenuQuery query = newQuery(
					SecurityMenuQuery.class, DEFAULT_ORDER_FIELD,
					DEFAULT_ORDER_DIRECTION);

			Pager pager = this.securityMenuService.findPage(query);

			savePage(pager, query);

			ListRange resultList = success(pager, "SecurityMenu", "200",
					"success", "", "", "");

			Struts2JsonHelper.outJson(resultList);
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"查询失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
	}

	@SuppressWarnings("rawtypes")
	public void findFirstLevel() {
		System.out.println("-------------------------------");
		try {
			// Top-level menus come from the mapped statement SecurityMenus.findFirstLevel and are
			// written as a JSON array.
			List list = this.securityMenuService
					.getList("SecurityMenus.findFirstLevel");
			Struts2JsonHelper.outJsonArray(list);
		} catch (EasyLoanException e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"查询失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
	}

	@SuppressWarnings({ "rawtypes", "unused" })
	public void findChildren() {
		try {
			// Same as findFirstLevel, but it uses the SecurityMenus.findChildren statement.
			List list = this.securityMenuService
					.getList("SecurityMenus.findChildren");
			Struts2JsonHelper.outJsonArray(list);
			log.info("");
		} catch (EasyLoanException e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"查询失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public String showLeftMenu() {
		try {
			List list = this.securityMenuService
					.getList("SecurityMenus.findChildren");
			// The menu list is handed to leftMenuNew.jsp as the request attribute "list".
			ServletActionContext.getRequest().setAttribute("list", list);
		} catch (EasyLoanException e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"查询失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
		return "/commons/leftMenuNew.jsp";
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public String showTableMenu() {
		try {
			List list = this.securityMenuService
					.getList("SecurityMenus.findChildren");

			getRequest().setAttribute("list", list);
			// Parameters from getParams() are formatted by StringHelper.getParamString. When there
			// are none, the raw "params" request parameter is passed on unchanged as the "params"
			// attribute.
			Map<String, String> paramMap = (Map) getParams();
			if (paramMap != null)
				getRequest().setAttribute("params",
						StringHelper.getParamString(paramMap));
			else {
				System.out.println("getParams---->"
						+ getRequest().getParameter("params"));
				getRequest().setAttribute("params",
						getRequest().getParameter("params"));
			}
		} catch (EasyLoanException e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"查询失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
		return "/commons/tableMenuNew.jsp";
	}

	/**
	 * Runs show first, which writes the record as JSON, and then returns the show page path; edit
	 * follows the same pattern.
	 */
	public String view() throws EasyLoanException {
		show();
		return "/commons/SecurityMenu/show.jsp";
	}

	public void show() throws EasyLoanException {
		try {
			// Column names handed to getById together with the id.
			List<String> fileds = new ArrayList();

			fileds.add("MENU_ID");

			fileds.add("TRUNC_NO");

			fileds.add("MENU_CD");

			fileds.add("MENU_NAME");

			fileds.add("MENU_LEVEL");

			fileds.add("MENU_TARGET");

			fileds.add("MENU_URL");

			fileds.add("PARENT_CD");

			fileds.add("PARENT_NAME");

			Map retMap = new HashMap();

			// Without a menuId no lookup happens, and the response carries an empty securityMenus
			// map.
			if (this.id != null) {
				retMap = (Map) this.securityMenuService.getById(this.id, fileds)
						.getObject();
			}

			Map map = new HashMap();

			// The record is nested under securityMenus, the same name as the bound field that save
			// and update use.
			map.put("securityMenus", retMap);

			Struts2JsonHelper.outJson(map);
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"查看数据失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
	}

	public String create() throws EasyLoanException {
		return "/commons/SecurityMenu/create.jsp";
	}

	public void save() throws EasyLoanException {
		try {
			// securityMenus is filled from request parameters by its setter before this runs, and
			// "closeCurrent" is passed as the last argument of the success response.
			this.securityMenuService.save(this.securityMenus);
			Struts2JsonHelper.outJson(success("200", "创建成功",
					"SecurityMenu", "", "closeCurrent"));
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"保存数据失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
	}

	public String edit() throws EasyLoanException {
		show();
		return "/commons/SecurityMenu/edit.jsp";
	}

	public void update() throws EasyLoanException {
		try {
			this.securityMenuService.update(this.securityMenus);
			Struts2JsonHelper.outJson(success("200", "更新成功",
					"SecurityMenu", "", "closeCurrent"));
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"更新失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
	}

	public void delete() throws EasyLoanException {
		try {
			// checkIds is passed to the service unparsed, as a single string.
			this.securityMenuService.delete(this.checkIds);
			Struts2JsonHelper.outJson(success("200", "删除成功",
					"SecurityMenu", "", ""));
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300",
					"删除失败:" + e.getMessage(),
					"SecurityMenu", "", ""));
		}
	}
}
