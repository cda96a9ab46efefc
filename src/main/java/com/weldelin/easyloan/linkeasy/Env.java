/*
 * Process-wide static holders for the web context path and the web root; each one reads as null
 * until its setter runs.
 */
package com.weldelin.easyloan.linkeasy;

/**
 * 应用环境: web上下文路径和web根目录 (ConfigurationServlet 启动时设置)
 */
public class Env {

	private static String webContext;

	private static String webRoot;

	public static String getWebContext() {
		return webContext;
	}

	public static void setWebContext(String webContext) {
		Env.webContext = webContext;
	}

	public static String getWebRoot() {
		return webRoot;
	}

	public static void setWebRoot(String webRoot) {
		Env.webRoot = webRoot;
	}
}
