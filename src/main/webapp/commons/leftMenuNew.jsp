<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,org.apache.commons.lang.StringEscapeUtils" %>
<%-- 左侧菜单：request 属性 list 为子菜单 --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>菜单</title></head>
<body>
<ul>
<%
	List list = (List) request.getAttribute("list");
	if (list != null) {
		for (Object o : list) {
			Map m = (Map) o;
			String url = m.get("menuUrl") == null ? "#" : String.valueOf(m.get("menuUrl"));
			String target = m.get("menuTarget") == null ? "" : String.valueOf(m.get("menuTarget"));
%>
	<li><a href="<%= StringEscapeUtils.escapeHtml(url) %>" target="<%= StringEscapeUtils.escapeHtml(target) %>"><%= StringEscapeUtils.escapeHtml(String.valueOf(m.get("menuName"))) %></a></li>
<%
		}
	}
%>
</ul>
</body>
</html>
