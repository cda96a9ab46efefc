/*
 * Serializable JSON answer bean with plain getters and setters for a status code, a message, the
 * DWZ tab id, rel, callback type and forward URL, plus a data payload.
 */
package dordalix.util.json;

import java.io.Serializable;

/**
 * JSON应答：状态码、提示信息、DWZ的页签/回调参数及数据对象
 */
public class ListRange<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so callers compare codes such as "200" or "300" as text.
	 */
	private String statusCode;

	private String message;

	private String navTabId;

	private String rel;

	private String callbackType;

	private String forwardUrl;

	/**
	 * Declared as Object, so a JSON writer serializes whatever is set here by its runtime type.
	 */
	private Object object;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNavTabId() {
		return navTabId;
	}

	public void setNavTabId(String navTabId) {
		this.navTabId = navTabId;
	}

	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public String getCallbackType() {
		return callbackType;
	}

	public void setCallbackType(String callbackType) {
		this.callbackType = callbackType;
	}

	public String getForwardUrl() {
		return forwardUrl;
	}

	public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
