/*
 * Abstract base for template-driven file exports that keeps the configuration location and builds
 * paths and output names from it. A subclass supplies getMap, as ExcelFileExport does through
 * readDocument on getFilePath. getFilePath joins the web root from the ConfigFileResource with
 * configPath and configFileName. setConfigFileResource, setConfigPath and setConfigFileName must
 * all be called before getFilePath or getConfigFileName. Without the resource those calls throw
 * NullPointerException, and a missing path part shows up as the text null.
 */
package dordalix.document;

import java.util.Map;

import dordalix.util.ConfigFileResource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 整合平台提供的各种文件操作的父类
 */
public abstract class FileExport {
   protected final Logger log = LoggerFactory.getLogger(getClass());
   private String configPath;
   private String templatePath;
   private String configFileName;
   private ConfigFileResource configFileResource;
   /**
    * @return 模板标识到模板信息的Map，由子类从配置文件读取
    */
   public abstract Map<String, TemplateInfo> getMap();
   /**
	 * 
	 * @param fileName
	 *            待解析的文档全路径名
	 * @return Map对象 其中包含模板文件的各种参数
	 */   
   public Map<String, TemplateInfo> readDocument(String fileName) {
	   Dom4JParser dom4JParser = Dom4JParser.getInstance();
	   // Delegates to the shared Dom4JParser, so parse errors arrive as its unchecked
	   // DocumentException.
	   return dom4JParser.readDocument(fileName);  
   }
  /**   
    *  整合平台为模板文件参数的xml文档的路径
    *
	* @return 模板文件路径
	 */  
   public String getFilePath(){
	   return configFileResource.getWebRootPath()+configPath+"/"+configFileName;
   }
   /**
    * 要输出的文件名称
	 * @param templateFilename ：模板文件的主文件名
	 * @param type excel pdf wps三种
	 * @return 输出文件名
	 */
	public String generateOutputFileName(String templateFilename, String type) {
		String filename = templateFilename;

		// Each check strips a four-character extension; only .xlt, .pdf and .mht are removed, so
		// other names keep their full text.
		if (templateFilename.endsWith(".xlt")) {
			filename = templateFilename.substring(0, templateFilename.length() - 4);
		}
		if (templateFilename.endsWith(".pdf")) {
			filename = templateFilename.substring(0, templateFilename.length() - 4);
		}
		if (templateFilename.endsWith(".mht")) {
			filename = templateFilename.substring(0, templateFilename.length() - 4);
		}

		String randomString = Util.generateRandom();

		// Type is matched ignoring case. For example, (loan.xlt, excel) gives loan_<random>.et,
		// while an unknown type returns the stripped name with no suffix and no extension.
		if (type.equalsIgnoreCase("excel")) {
			filename = filename + "_" + randomString + ".et";
		} else if (type.equalsIgnoreCase("pdf")) {
			filename = filename + "_" + randomString + ".pdf";
		} else if (type.equalsIgnoreCase("wps")) {
			filename = filename + "_" + randomString + ".wps";
		}

		return filename;
	} 
	/**
	 * @return 模板文件子路径
	 */
	public String getTemplatePath() {
		return templatePath;
	}
	/**
	 * 设置用户指向模板文件的路径
	 * 
	 * @param templatePath ：模版的路径
	 */
	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}
	/**
	 * @return  返回装载资源文件的ConfigFileResource资源对象
	 */
	public ConfigFileResource getConfigFileResource() {
		return configFileResource;
	}
	/**
	 * 整合平台提供的装载资源文件的类ConfigFileResource是一个抽象类，
	 * 用户必须提供一个ConfigFileResource的子类
	 * @param configFileResource
	 */
	public void setConfigFileResource(ConfigFileResource configFileResource) {
		this.configFileResource = configFileResource;
	}
	/**
	 * 整合平台为模板参数文件指定的主文件名 
	 * 
	 * @return 模版参数文件完整路径
	 */
	public String getConfigFileName() {
		// Despite the name, returns the same full path as getFilePath, not the bare file name.
		return configFileResource.getWebRootPath()+configPath+"/"+configFileName;	
	}
	public void setConfigFileName(String configFileName) {
		this.configFileName = configFileName;
	}
	/** 
	 * @return 模版参数文件所在路径
	 */
	public String getConfigPath() {
		return configPath;
	}
	/**
	 * 整合平台为模板参数文件指定的xml文件路径
	 * 
	 * @param configPath：配置文件路径
	 */
	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}
}
