/*
 * Holds the settings of one dictionary-backed drop-down and renders them as an HTML select
 * element. The constructor fixes the id, name and dictionary code, the setters adjust the other
 * options, and getSelectString reads every option in a single pass. To get the option rows it
 * hands the whole object to DictionaryTagUtils.getDicByType, so the lookup can see more than the
 * dictionary code. Nothing is cached, so each call repeats the lookup.
 */
package dordalix.tags.support;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dordalix.tags.DictionaryTagUtils;

/**
 * POJO综合字典类(控件树形及数据字典维护项)
 */
public class Combox {

    private String id;

    private String  name;

    private String dictCode;

    private boolean disabled;

    private String onchange;

    private String ref;

    private String refUrl;

    private String defaultValue;

    // 机构编码
    private String orgId;

    // 应用业务ID
    private String appOpId;

    // 控件附加的class名
    private String clsName;

    // 是否外挂'请选择'
    private boolean outHeader = true;

    // 是否是根节点
    private boolean isRoot = true;

    // 过滤
    private String  filter;

    private String params;

    /**
     * Only these three fields are set here; the others keep their defaults: outHeader and isRoot
     * true, disabled false, and the remaining strings null.
     */
    public Combox(String id, String name, String dictCode) {
    	this.id = id;
    	this.name = name;
    	this.dictCode = dictCode;
    }

    /**
     * 输出下拉框HTML
     */
    public StringBuffer getSelectString() {
        // A new buffer is built on every call, so the caller may append to the returned value.
        StringBuffer result = new StringBuffer();

        result.append("<select id=\"").append(this.getId()).append("\" name=\"").append(name).append("\"");
        // Extra class names follow the fixed "combox" class; for example, clsName "wide" gives
        // class="combox wide".
        if (clsName != null && !"".equals(clsName)) {
            result.append(" class=\"combox " + clsName + "\"");
        }
        else {
            result.append(" class=\"combox\"");
        }
        if (disabled) {
            result.append(" disabled=\"true\"");
        }
        // 关联控件的ID
        if (ref != null && ref.length() > 0) {
            result.append(" ref=\"").append(ref).append("\"");
        }
        // 关联控件的URL
        if (refUrl != null && refUrl.length() > 0) {
            result.append(" refUrl=\"").append(refUrl).append("\"");
            // isRoot is written only together with refUrl, so it is absent whenever refUrl is
            // empty.
            if (isRoot) {
            	result.append(" isRoot=\"true\"");
            }
            else {
            	result.append(" isRoot=\"false\"");
            }
        }
        // 添加onchange函数
        if (onchange != null && onchange.length() > 0) {
            // The attribute expects a bare function name and adds the call brackets; onchange
            // "reload" becomes onchange="reload();".
            result.append(" onchange=\"").append(onchange).append("();\"");
        }
        result.append(">");
        // 字典大类名称如果未指定，不填充数据
        if (dictCode != null && !"".equals(dictCode)) {
            // A null or empty default selects nothing; otherwise the first matching code and every
            // later one is marked selected, compared ignoring case.
            boolean hasDefaultValue = defaultValue != null && defaultValue.length() > 0;
            List<HashMap<String, String>> options = DictionaryTagUtils.getDicByType(this);
            if (options != null && options.size() > 0) {
                if (outHeader) {
                    result.append("<option value=\"\" >请选择</option>");
                }
                Iterator it = options.iterator();
                while (it.hasNext()) {
                    // Each entry is read as a map holding its code under "subdicCd" and its label
                    // under "subdicName".
                    Map dict = (Map) it.next();
                    String value = (String) dict.get("subdicCd");
                    // Filter is a comma list of codes; wrapping both sides in commas matches whole
                    // codes only. Example: filter "01,03" and value "03" match ",01,03,"; value
                    // "0" does not.
                    if (filter != null && filter.length() > 0) {
                        String tFilter = "," + filter + ",";
                        if (tFilter.indexOf("," + value + ",") == -1) {
                            continue;
                        }
                    }
                    result.append("<option value=\"").append(value).append("\"");
                    if (hasDefaultValue && defaultValue.equalsIgnoreCase(value)) {
                        result.append(" selected=\"selected\"");
                    }
                    result.append(">");
                    result.append(dict.get("subdicName"));
                    result.append("</option>");
                }
            }
            else {
                // An empty or null lookup result produces one error option naming the dictionary
                // code, and no "请选择" header.
                result.append("<option value=\"\" >" + dictCode + "字典项不存在或参数配置错误</option>");
            }
        }
        else {
            // Without a dictionary code, only the header option is written, whatever outHeader
            // says.
            result.append("<option value=\"\" >请选择</option>");
        }
        result.append("</select>");
        return result;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getOnchange() {
        return onchange;
    }

    public void setOnchange(String onchange) {
        this.onchange = onchange;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAppOpId() {
        return appOpId;
    }

    public void setAppOpId(String appOpId) {
        this.appOpId = appOpId;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public boolean isOutHeader() {
        return outHeader;
    }

    public void setOutHeader(boolean outHeader) {
        this.outHeader = outHeader;
    }

    public boolean isRoot() {
        return isRoot;
    }

    /**
     * The accessors are named isRoot and setRoot, so bean tools see this flag as a property called
     * "root".
     */
    public void setRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

}
