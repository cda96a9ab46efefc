/*
 * Spring-aware registry that takes the injected web application context, resolves the web root and
 * loads an XML config file under that root. The file becomes a map from function id to
 * ServiceTemplateInfo, which is then used to hand out beans by function id or by fixed name. All
 * state is static and shared by every instance, so setApplicationContext must run before any
 * static getter. Getters that need the context throw IntegrationServiceException until then.
 * setConfigPathFile must be called before the context is injected, or the default path is used.
 */
package dordalix.integrationService;

import java.util.Map;

import dordalix.base.BaseService;
import dordalix.document.Dom4JParser;
import dordalix.document.ExcelFileExport;
import dordalix.document.PdfFileExport;

import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.WebApplicationContext;

/**
 * 服务配置读取和初始化
 * @className IntegrationServiceContext
 *
 */
public class IntegrationServiceContext implements ApplicationContextAware {
	/**
	 * 服务配置文件路径
	 */
	private String configPathFile;
	private static Logger log = LoggerFactory.getLogger(IntegrationServiceContext.class);
	/**
	 * web上下文
	 */
	private static WebApplicationContext webApplicationContext;
	/**
	 * 项目的根路径
	 */
	private static String webRootPath;
	private static ServletContext servletContext;
	/**
	 * 服务模板集合,key为functionId
	 */
	private static Map<String,ServiceTemplateInfo> map;
	/**
	 * 导出excel文件的基类名
	 */
	private static final String EXCEL_FILE_EXPORT_BEANNAME = "excelFileExport";
	/**
	 * 导出pdf文件的基类名
	 */
	private static final String PDF_FILE_EXPORT_BEANNAME = "pdfFileExport";

	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		// The context may be set only once per class; a second injection fails here unless
		// cleanHolder ran first.
		if (webApplicationContext != null) {
			throw new IllegalStateException(
					"ApplicationContextHolder already holded 'applicationContext'.");
		}
		IntegrationServiceContext.webApplicationContext = (WebApplicationContext) applicationContext;
		IntegrationServiceContext.webRootPath = IntegrationServiceContext.webApplicationContext
				.getServletContext().getRealPath("/");
		// A null or blank configured path falls back to the default relative file; otherwise
		// surrounding spaces are trimmed.
		if (null==configPathFile || configPathFile.trim().length() == 0) {
			this.configPathFile = "integrationService/integrationServiceConfigFile.xml";
		}else{
			this.configPathFile = configPathFile.trim();
		}
		// Normalizes the root to forward slashes with one trailing slash, e.g. C:\app\web becomes
		// C:/app/web/, so the relative config path can be appended directly.
		IntegrationServiceContext.webRootPath = IntegrationServiceContext.webRootPath.replace('\\','/');
		if (!IntegrationServiceContext.webRootPath.endsWith("/")) {
			IntegrationServiceContext.webRootPath = IntegrationServiceContext.webRootPath+ "/";
		}
		String configFileName = IntegrationServiceContext.webRootPath+configPathFile;
		// The config is parsed only once: an already filled map makes this call throw, and the
		// context field has already been assigned by then.
		if(map!=null){
			throw new IntegrationServiceException(
					"'Map<String,ServiceTemplateInfo> map' property is null,IntegrationServiceContext not yet init.");
		}
		map = Dom4JParser.getInstance().readIntegrationServiceDocument(configFileName);
	}

	public static ApplicationContext getApplicationContext() {
		if (webApplicationContext == null) {
			throw new IntegrationServiceException(
					"webApplicationContext property is null,IntegrationServiceContext not yet init.");
		}
		return webApplicationContext;
	}
	
	public static BaseService getBean(String beanName) {
		return (BaseService)IntegrationServiceContext.getApplicationContext().getBean(beanName);
	}

	/**
	 * @methodName getServiceByFunctionId
	 * @param functionId
	 * @return
	 *
	 */
	public static BaseService getServiceByFunctionId(String functionId){
		// map stays null until setApplicationContext has parsed the config file.
		if(map==null){
			log.error("服务配置文件或IntegrationServiceContext对象初始化存在问题");
			throw new IntegrationServiceException(
					"服务配置文件或IntegrationServiceContext对象初始化存在问题");
		}
		ServiceTemplateInfo serviceTemplateInfo = map.get(functionId);
		if(serviceTemplateInfo==null){
			log.error("不存在functionId为:"+functionId+"的服务功能");
			throw new IntegrationServiceException(
					"不存在functionId为:"+functionId+"的服务功能");
		}
		// The bean named in the template is cast to BaseService, so a bean of another type raises
		// ClassCastException.
		return IntegrationServiceContext.getBean(serviceTemplateInfo.getBeanName());
	}
	
	/**
	 * @methodName getExcelFileExport
	 * @return
	 *
	 */
	public static ExcelFileExport getExcelFileExport(){
		// Beans are fetched by fixed names, so the Spring config must define excelFileExport and
		// pdfFileExport with these types.
		return (ExcelFileExport)getApplicationContext().getBean(EXCEL_FILE_EXPORT_BEANNAME);
	}
	
	/**
	 * Fetches the PDF bean and returns it as PdfFileExport.
	 */
	public static PdfFileExport getPdfFileExport(){
		return (PdfFileExport)getApplicationContext().getBean(PDF_FILE_EXPORT_BEANNAME);
	}
	
	/**
	 * @methodName cleanHolder
	 *
	 */
	public static void cleanHolder() {
		// Clears only the context; map and webRootPath keep their values.
		webApplicationContext = null;
	}

	/**
	 * @return the webRootPath
	 */
	public static String getWebRootPath() {
		return webRootPath;
	}

	/**
	 * @return the configPathFile
	 */
	public String getConfigPathFile() {
		return configPathFile;
	}

	/**
	 * @param configPathFile the configPathFile to set
	 */
	public void setConfigPathFile(String configPathFile) {
		this.configPathFile = configPathFile;
	}

	/**
	 * @return the map
	 */
	public static Map<String, ServiceTemplateInfo> getMap() {
		return map;
	}
}
