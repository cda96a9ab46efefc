package dordalix.base;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dordalix.util.PageRequestFactory;
import dordalix.util.json.ListRange;

import org.apache.struts2.ServletActionContext;
import org.springframework.beans.BeanUtils;
import org.springframework.web.util.WebUtils;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Struts2 Action 基类
 * <p>success/error 构造DWZ风格的应答（statusCode、message、navTabId、rel、callbackType、forwardUrl）。
 */
public class BaseStruts2Action extends ActionSupport {

	private static final long serialVersionUID = 1L;

	private BaseMessage baseMessage = new BaseMessage();

	public HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	public HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	/** 请求参数（参数名 -> 值） */
	public Object getParams() {
		// An empty prefix keeps every request parameter under its own name, and a repeated name
		// yields a String array.
		return WebUtils.getParametersStartingWith(getRequest(), "");
	}

	/** 新建查询对象，并从请求绑定分页、排序及查询条件 */
	public <T> T newQuery(Class<T> queryClazz, String defaultOrderField, String defaultOrderDirection) {
		// queryClazz must be instantiable and extend PageRequest, or the cast below throws
		// ClassCastException.
		T query = BeanUtils.instantiateClass(queryClazz);
		PageRequestFactory.bindPageRequest((PageRequest) query, getRequest(), defaultOrderField, defaultOrderDirection);
		return query;
	}

	/** 把分页结果及查询条件保存到request */
	public void savePage(Pager pager, Object query) {
		// The JSP reads these fixed keys "page" and "query", so renaming them breaks the view.
		getRequest().setAttribute("page", pager);
		getRequest().setAttribute("query", query);
	}

	public ListRange success(Object data, String navTabId, String statusCode, String message, String rel,
			String callbackType, String forwardUrl) {
		ListRange range = baseMessage.success(data, statusCode, message);
		return fill(range, navTabId, rel, callbackType, forwardUrl);
	}

	/**
	 * Unlike the data overload, statusCode comes first here and navTabId third.
	 */
	public ListRange success(String statusCode, String message, String navTabId, String rel, String callbackType) {
		// The short overloads always send an empty forwardUrl.
		return fill(baseMessage.success(statusCode, message), navTabId, rel, callbackType, "");
	}

	public ListRange error(String statusCode, String message, String navTabId, String rel, String callbackType) {
		return fill(baseMessage.error(statusCode, message), navTabId, rel, callbackType, "");
	}

	private ListRange fill(ListRange range, String navTabId, String rel, String callbackType, String forwardUrl) {
		range.setNavTabId(navTabId);
		range.setRel(rel);
		range.setCallbackType(callbackType);
		range.setForwardUrl(forwardUrl);
		return range;
	}
}
