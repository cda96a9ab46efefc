package dordalix.tags;

import java.util.HashMap;
import java.util.List;

import dordalix.tags.support.Combox;

/**
 * 数据字典标签：按字典编码输出下拉框（getSelectString）或复选框/单选框组（getBoxString）。
 * 页面生成器按数据项的键名反射调用 set 方法设置属性。
 */
public class DictionaryTag {

	private String id;

	private String name;

	private String dictCode;

	/** 元素类型：含 radio 为单选框组，否则为复选框组 **/
	private String type;

	private String defaultValue;

	private String orgId;

	private String appOpId;

	private String clsName;

	private String filter;

	private String onchange;

	private String disabled;

	public static DictionaryTag getInstance() {
		return new DictionaryTag();
	}

	/**
	 * 输出下拉框HTML
	 */
	public StringBuffer getSelectString() {
		return getCombox().getSelectString();
	}

	/**
	 * 输出复选框或单选框组HTML，默认值可为逗号分隔的多个编码
	 */
	public StringBuffer getBoxString() {
		StringBuffer result = new StringBuffer();
		// With no dictionary code there are no boxes at all. The select form still emits a
		// placeholder option in that case.
		if (dictCode == null || "".equals(dictCode)) {
			return result;
		}
		// Any type containing "radio", e.g. "radio-inline", gives radio buttons. Anything else,
		// including null, gives checkboxes.
		String boxType = type != null && type.indexOf("radio") > -1 ? "radio" : "checkbox";
		List<HashMap<String, String>> options = DictionaryTagUtils.getDicByType(getCombox());
		if (options == null || options.size() == 0) {
			result.append(dictCode + "字典项不存在或参数配置错误");
			return result;
		}
		// Defaults are upper-cased and wrapped in commas so whole codes match, ignoring case.
		// Default "a,c" becomes ",A,C," and checks codes "a" and "C" but not "ac".
		String defaults = "," + (defaultValue == null ? "" : defaultValue.toUpperCase()) + ",";
		for (HashMap<String, String> dict : options) {
			String value = dict.get("subdicCd");
			// Filter matching is exact and case-sensitive, unlike the default matching below.
			if (filter != null && filter.length() > 0 && ("," + filter + ",").indexOf("," + value + ",") == -1) {
				continue;
			}
			result.append("<label><input type=\"").append(boxType).append("\" name=\"").append(name)
					.append("\" value=\"").append(value).append("\"");
			if (clsName != null && !"".equals(clsName)) {
				result.append(" class=\"").append(clsName).append("\"");
			}
			if ("true".equals(disabled)) {
				result.append(" disabled=\"true\"");
			}
			if (value != null && defaults.indexOf("," + value.toUpperCase() + ",") > -1) {
				result.append(" checked=\"checked\"");
			}
			result.append("/>").append(dict.get("subdicName")).append("</label>");
		}
		return result;
	}

	private Combox getCombox() {
		// Without an id, the name doubles as the element id.
		Combox combox = new Combox(id == null ? name : id, name, dictCode);
		combox.setDefaultValue(defaultValue);
		combox.setOrgId(orgId);
		combox.setAppOpId(appOpId);
		combox.setClsName(clsName);
		combox.setFilter(filter);
		combox.setOnchange(onchange);
		combox.setDisabled("true".equals(disabled));
		return combox;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setAppOpId(String appOpId) {
		this.appOpId = appOpId;
	}

	public void setClsName(String clsName) {
		this.clsName = clsName;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}
}
