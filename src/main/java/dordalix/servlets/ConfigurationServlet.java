/*
 * Startup servlet that first stores the application's context path and web root in Env. It then
 * initializes the configuration registry and starts the socket service, in that order. It handles
 * no requests of its own.
 */
package dordalix.servlets;

import com.weldelin.easyloan.configuration.ConfigurationFactory;
import com.weldelin.easyloan.linkeasy.Env;
import com.weldelin.easyloan.linkeasy.transmission.startup.LinkSocketService;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 配置文件参数读取及初始化
 * @className ConfigurationServlet
 *
 */
public class ConfigurationServlet extends HttpServlet{
	private static Logger log =      LoggerFactory.getLogger(ConfigurationServlet.class);

	@Override
	public void init(ServletConfig config) throws ServletException {
		
		super.init(config);
		
			//初始化Env参数
		    this.initEnv(config);
			//初始化配置文件
			ConfigurationFactory cf = ConfigurationFactory.instance();
			cf.initRegistry();
			
			
		
			//socket连接服务
			new LinkSocketService();
		
	}
	/**
	 * 初始换 系统环境
	 * @param config
	 */
	private void initEnv(ServletConfig config){
		// Finds the web root by resolving index.jsp and cutting its name off, e.g.
		// /opt/app/index.jsp becomes /opt/app/. If the real path is unavailable, the path of the
		// root resource URL is used instead. A MalformedURLException leaves webRoot null, and that
		// null is stored in Env.
		String file = "index.jsp";
		ServletContext context = config.getServletContext();
		String contextPath = context.getContextPath();
		String webRoot = context.getRealPath(file);
		if(webRoot ==null ){
			try {
				URL url = context.getResource("/");
				webRoot  = url.getPath();
			} catch (MalformedURLException e) {	
				e.printStackTrace();
			}
		}else{
			webRoot = webRoot.replaceAll(file, "");
		}
		
		log.debug("应用路径{}",webRoot);
		Env.setWebContext(contextPath);
		Env.setWebRoot(webRoot);
	}
	
	
	

}
