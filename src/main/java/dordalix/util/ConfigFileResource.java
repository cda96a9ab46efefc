/*
 * Spring calls setApplicationContext once the bean is created, and the context is kept in a static
 * field. That makes getWebApplicationContext and getWebRootPath usable from any code, but only
 * after that call has happened.
 */
package dordalix.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.WebApplicationContext;

/**
 * 自定义配置文件资源类
 *
 */
public class ConfigFileResource implements ApplicationContextAware {

	/**
	 * WEB应用程序上下文
	 */
	private static WebApplicationContext webApplicationContext;

	/**
	 * web根目录路径
	 */
	private static String webRootPath;

	/**
	 * 设置应用程序上下文
	 *
	 */
	public void setApplicationContext(ApplicationContext applicationcontext) throws BeansException {
		// The cast throws ClassCastException if the context is not a web application context.
		ConfigFileResource.webApplicationContext = (WebApplicationContext) applicationcontext;
	}

	/**
	 * 获取web根目录路径
	 */
	public String getWebRootPath() {
		// The path is worked out on the first call and cached in the static field after that.
		if (ConfigFileResource.webRootPath == null) {
			//对于win平台，需要将文件路径的反斜杠\替换成斜杠/
			ConfigFileResource.webRootPath = ConfigFileResource.webApplicationContext.getServletContext().getRealPath("/").replace('\\', '/');
			// A trailing slash is enforced so that relative paths can be appended; "C:\app"
			// becomes "C:/app/".
			if (!ConfigFileResource.webRootPath .endsWith("/")) {
				ConfigFileResource.webRootPath = ConfigFileResource.webRootPath + "/";
			}
		}
		return ConfigFileResource.webRootPath;
	}

	/**
	 * 获取web应用程序上下文
	 */
	public static WebApplicationContext getWebApplicationContext() {
		return ConfigFileResource.webApplicationContext;
	}

}
