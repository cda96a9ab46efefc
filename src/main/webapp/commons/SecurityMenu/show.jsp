<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 查看菜单：按 menuId 读取 show.do --%>
<%-- view.do runs show() first, which has written the menu as JSON; the page replaces it --%>
<% if (!response.isCommitted()) response.resetBuffer(); %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>查看菜单</title></head>
<body>
<h3>查看菜单</h3>
<table id="menu" border="1"></table>
<a id="edit" href="${pageContext.request.contextPath}/commons/SecurityMenu/edit.do">修改</a>
<a href="${pageContext.request.contextPath}/commons/SecurityMenu/pageList.do">返回列表</a>
<script>
document.getElementById('edit').href += location.search;
var labels = {menuId: '菜单ID', truncNo: '乐观锁', menuCd: '菜单编号', menuName: '菜单名称', menuLevel: '菜单层级',
	menuTarget: '菜单打开方式', menuUrl: '菜单URL', parentCd: '菜单父编号', parentName: '菜单父名称'};
fetch('${pageContext.request.contextPath}/commons/SecurityMenu/show.do?menuId=' + encodeURIComponent(new URLSearchParams(location.search).get('menuId') || ''))
	.then(function (r) { return r.json(); })
	.then(function (d) {
		var m = d.securityMenus || {};
		var table = document.getElementById('menu');
		for (var k in labels) {
			var tr = table.insertRow();
			tr.insertCell().textContent = labels[k];
			tr.insertCell().textContent = m[k] == null ? '' : m[k];
		}
	});
</script>
</body>
</html>
