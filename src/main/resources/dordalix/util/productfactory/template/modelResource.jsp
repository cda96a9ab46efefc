<%-- 评分模型页面模板：每种指标元素一段，段首、段尾各一行标记（井号加花括号括起的元素类型）；
     段中的 ${键名} 由指标行的同名值替换，${selectString} 由字典下拉框替换 --%>
#{text}
<p><label>${seq} ${indexName}</label><input type="text" id="${relId}" name="indexMap['${relId}']" value="${indexValue}"/></p>
#{text}
#{readonly}
<p><label>${seq} ${indexName}</label><input type="text" id="${relId}" name="indexMap['${relId}']" value="${indexValue}" readonly="${readonly}"/></p>
#{readonly}
#{select}
<p><label>${seq} ${indexName}</label>${selectString}</p>
#{select}
