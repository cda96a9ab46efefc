<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 修改菜单：按 menuId 读取 show.do 填入表单，表单提交到 update.do（menuId 与 truncNo 一并提交），应答为 JSON --%>
<%-- edit.do runs show() first, which has written the menu as JSON; the page replaces it --%>
<% if (!response.isCommitted()) response.resetBuffer(); %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改菜单</title></head>
<body>
<h3>修改菜单</h3>
<form id="form" method="post" action="${pageContext.request.contextPath}/commons/SecurityMenu/update.do">
<input type="hidden" name="securityMenus.menuId">
<input type="hidden" name="securityMenus.truncNo">
<table>
	<tr><td>菜单编号</td><td><input name="securityMenus.menuCd" maxlength="32"></td></tr>
	<tr><td>菜单名称</td><td><input name="securityMenus.menuName" maxlength="200"></td></tr>
	<tr><td>菜单层级</td><td><input name="securityMenus.menuLevel" maxlength="4"></td></tr>
	<tr><td>菜单父编号</td><td><input name="securityMenus.parentCd" maxlength="32"></td></tr>
	<tr><td>菜单父名称</td><td><input name="securityMenus.parentName" maxlength="200"></td></tr>
	<tr><td>菜单URL</td><td><input name="securityMenus.menuUrl" maxlength="200"></td></tr>
	<tr><td>菜单打开方式</td><td><input name="securityMenus.menuTarget" maxlength="10"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<a href="${pageContext.request.contextPath}/commons/SecurityMenu/pageList.do">返回列表</a>
<script>
fetch('${pageContext.request.contextPath}/commons/SecurityMenu/show.do?menuId=' + encodeURIComponent(new URLSearchParams(location.search).get('menuId') || ''))
	.then(function (r) { return r.json(); })
	.then(function (d) {
		var m = d.securityMenus || {};
		var form = document.getElementById('form');
		for (var k in m) {
			var input = form.elements['securityMenus.' + k];
			if (input && m[k] != null) input.value = m[k];
		}
	});
</script>
</body>
</html>
