<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,org.apache.commons.lang.StringEscapeUtils" %>
<%-- 页签菜单：request 属性 list 为子菜单，params 为附加到每个菜单地址上的请求参数 --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>菜单</title></head>
<body>
<table border="1">
	<tr>
<%
	List list = (List) request.getAttribute("list");
	Object params = request.getAttribute("params");
	if (list != null) {
		for (Object o : list) {
			Map m = (Map) o;
			String url = m.get("menuUrl") == null ? "#" : String.valueOf(m.get("menuUrl"));
			if (params != null && !"".equals(params)) {
				url = url + (url.indexOf('?') >= 0 ? "&" : "?") + params;
			}
			String target = m.get("menuTarget") == null ? "" : String.valueOf(m.get("menuTarget"));
%>
		<td><a href="<%= StringEscapeUtils.escapeHtml(url) %>" target="<%= StringEscapeUtils.escapeHtml(target) %>"><%= StringEscapeUtils.escapeHtml(String.valueOf(m.get("menuName"))) %></a></td>
<%
		}
	}
%>
	</tr>
</table>
</body>
</html>
