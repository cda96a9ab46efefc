<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>信贷管理系统</title></head>
<body>
<h1>信贷管理系统</h1>
<ul>
  <li><a href="commons/SecurityMenu/pageList.do">菜单管理</a></li>
</ul>
</body>
</html>
