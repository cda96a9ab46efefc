/*
 * Reads sample scripts for JS functions out of the help XML that ScriptHelp parses in its
 * constructor. The DOM is only read here, never changed.
 */
package com.weldelin.easyjs.scriptvalues_mod;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.weldelin.easyjs.script.ScriptHelp;

/**
 * JS函数的示例脚本，取自函数帮助文件
 */
public class ScriptValuesHelp extends ScriptHelp {

	public ScriptValuesHelp(String helpFile) throws Exception {
		super(helpFile);
	}

	/** 返回函数的示例；帮助文件中没有该函数时返回defaultSample */
	public String getSample(String funcName, String defaultSample) {
		// The tag search covers the whole document, so the first jsFunction whose name matches
		// wins.
		NodeList functions = dom.getElementsByTagName("jsFunction");
		for (int i = 0; i < functions.getLength(); i++) {
			Element function = (Element) functions.item(i);
			if (function.getAttribute("name").equals(funcName)) {
				return function.getElementsByTagName("sample").item(0).getTextContent();
			}
		}
		return defaultSample;
	}
}
