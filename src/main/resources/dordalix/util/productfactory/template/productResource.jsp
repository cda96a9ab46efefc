<%-- 产品页面元素模板：每种元素类型一段，段首、段尾各一行标记（井号加花括号括起的元素类型）；
     段中的 ${字段名} 由输入项的同名字段替换，${selectString} 由字典下拉框或单选/复选框组替换 --%>
#{input}
<p><label>${dataitemDesc}</label><input type="text" id="${dataitemLinkfield}" name="filedMap['${linkTable}__${dataitemLinkfield}__${inputdataType}']"/></p>
#{input}
#{textarea}
<p><label>${dataitemDesc}</label><textarea id="${dataitemLinkfield}" name="filedMap['${linkTable}__${dataitemLinkfield}__${inputdataType}']"></textarea></p>
#{textarea}
#{radio}
<p><label>${dataitemDesc}</label><input type="radio" id="${dataitemLinkfield}" name="filedMap['${linkTable}__${dataitemLinkfield}__${inputdataType}']" value="1"/></p>
#{radio}
#{checkbox}
<p><label>${dataitemDesc}</label><input type="checkbox" id="${dataitemLinkfield}" name="filedMap['${linkTable}__${dataitemLinkfield}__${inputdataType}']" value="1"/></p>
#{checkbox}
#{combox}
<p><label>${dataitemDesc}</label>${selectString}</p>
#{combox}
#{combox.radio}
<p><label>${dataitemDesc}</label>${selectString}</p>
#{combox.radio}
#{combox.checkbox}
<p><label>${dataitemDesc}</label>${selectString}</p>
#{combox.checkbox}
