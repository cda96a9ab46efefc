<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 新增菜单：表单提交到 save.do，应答为 JSON --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增菜单</title></head>
<body>
<h3>新增菜单</h3>
<form method="post" action="${pageContext.request.contextPath}/commons/SecurityMenu/save.do">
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
</body>
</html>
