<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 菜单列表：查询条件提交到 list.do（JSON）后列出当前页；删除把选中的 id|truncNo 提交到 delete.do --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>菜单列表</title></head>
<body>
<h3>菜单列表</h3>
<form id="query">
	菜单编号 <input name="menuCd"> 菜单名称 <input name="menuName"> 菜单层级 <input name="menuLevel"> 菜单父编号 <input name="parentCd">
	页码 <input name="pageNum" value="1" size="3"> 每页 <input name="numPerPage" value="20" size="3">
	<input type="submit" value="查询">
</form>
<p id="total"></p>
<table id="rows" border="1">
	<tr><th></th><th>菜单编号</th><th>菜单名称</th><th>菜单层级</th><th>菜单父编号</th><th>菜单URL</th><th>菜单打开方式</th><th></th></tr>
</table>
<button id="delete">删除选中</button>
<a href="create.do">新增</a>
<p id="answer"></p>
<script>
var base = '${pageContext.request.contextPath}/commons/SecurityMenu/';
var form = document.getElementById('query');
var table = document.getElementById('rows');
function load() {
	fetch(base + 'list.do?' + new URLSearchParams(new FormData(form)))
		.then(function (r) { return r.json(); })
		.then(function (d) {
			while (table.rows.length > 1) table.deleteRow(1);
			if (d.statusCode != '200') { document.getElementById('total').textContent = d.message; return; }
			var pager = d.object || {};
			document.getElementById('total').textContent = '共 ' + pager.totalRecords + ' 条';
			(pager.pageRecords || []).forEach(function (m) {
				var tr = table.insertRow();
				var box = document.createElement('input');
				box.type = 'checkbox';
				box.value = m.menuId + '|' + m.truncNo;
				tr.insertCell().appendChild(box);
				['menuCd', 'menuName', 'menuLevel', 'parentCd', 'menuUrl', 'menuTarget'].forEach(function (k) {
					tr.insertCell().textContent = m[k] == null ? '' : m[k];
				});
				var links = tr.insertCell();
				[['view.do', '查看'], ['edit.do', '修改']].forEach(function (l) {
					var a = document.createElement('a');
					a.href = l[0] + '?menuId=' + encodeURIComponent(m.menuId);
					a.textContent = l[1] + ' ';
					links.appendChild(a);
				});
			});
		});
}
form.onsubmit = function (e) { e.preventDefault(); load(); };
document.getElementById('delete').onclick = function () {
	var ids = [];
	table.querySelectorAll('input:checked').forEach(function (b) { ids.push(b.value); });
	fetch(base + 'delete.do', {method: 'POST', body: new URLSearchParams({checkIds: ids.join(',')})})
		.then(function (r) { return r.json(); })
		.then(function (d) { document.getElementById('answer').textContent = d.statusCode + ' ' + d.message; load(); });
};
load();
</script>
</body>
</html>
