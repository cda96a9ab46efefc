package com.weldelin.easyjs.script;

import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * JS函数帮助：从类路径读取函数帮助文件（如jsFunctionHelp.xml）
 * <p>Format: a root element holding one {@code <jsFunction name="...">} per function, each with a
 * {@code <sample>} text. A help file not found on the class path throws FileNotFoundException.
 */
public class ScriptHelp {

	protected Document dom;

	public ScriptHelp(String helpFile) throws Exception {
		InputStream in = ScriptHelp.class.getClassLoader().getResourceAsStream(helpFile);
		if (in == null)
			throw new FileNotFoundException(helpFile);
		// The stream is closed in finally even when parsing fails; parse errors still propagate
		// from the constructor.
		try {
			dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}
}
