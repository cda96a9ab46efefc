/*
 * Gives static access to configuration values by reading a private snapshot of the Environment
 * table, taken when the class loads. Each getter looks up one Environment key in that snapshot and
 * returns null if the key is absent; only the trace row count is converted, to int. Because the
 * snapshot is a copy, changes to Environment reach this class only through reload, which reloads
 * Environment first and then takes a new copy.
 */
package dordalix.cfg;

import java.util.Properties;

/**
 * 读取 Environment.java文件中加载的loan.properties属性文件值的类 通过此类获取属性值
 * 
 *
 */
public class Service {

	/**
	 * Snapshot taken once at class load; every getter and setProperty work on this same object
	 * until reload replaces it.
	 */
	private static Properties properties = Environment.getProperties();

	private Service() {
	}

	public static void reload() {
		Environment.reload();
		// Must follow Environment.reload; taking the copy first would keep the old values.
		properties = Environment.getProperties();
	}

	public static String getAppServer() {
		return properties.getProperty(Environment.APP_SERVER);
	}

	public static String getHostUrl() {
		return properties.getProperty(Environment.HOST_URL);
	}

	public static String getDriver() {
		return properties.getProperty(Environment.DRIVER);
	}

	public static String getDriverClass() {
		return properties.getProperty(Environment.DRIVERCLASS);
	}

	public static String getDriverUrl() {
		return properties.getProperty(Environment.DRIVERURL);
	}

	public static String getUploadPath() {
		return properties.getProperty(Environment.UPLOAD_PATH);
	}

	public static String getVirtualUploadPath() {
		return properties.getProperty(Environment.VIRTUAL_UPLOAD_PATH);
	}

	public static String getMaxFileSize() {return properties.getProperty(Environment.MAX_FILE_SIZE);}

    public static String getMaxFileCount() {return properties.getProperty(Environment.MAX_FILE_COUNT);}

    public static String getTotalMaxFileSize() {return properties.getProperty(Environment.TOTALMAX_FILE_SIZE);}

    public static String getAllowFileTypeList() {return properties.getProperty(Environment.ALLOW_FILETYPE_LIST);}

	public static String getDataSource() {
		return properties.getProperty(Environment.DATASOURCE);
	}
	
	public static String getDataSource_sqxt() {
		return properties.getProperty(Environment.DATASOURCE_SQXT);
	}

	public static String getInEncodeFlag() {return properties.getProperty(Environment.IN_ENCODE_FLAG);}

	public static String getOutEncodeFlag() {return properties.getProperty(Environment.OUT_ENCODE_FLAG);}

	public static String getInEncodeType() {return properties.getProperty(Environment.IN_ENCODE_TYPE);}

	public static String getOutEncodeType() {return properties.getProperty(Environment.OUT_ENCODE_TYPE);}

	public static String getTracertLogFile(){return properties.getProperty(Environment.TRACERT_LOG_FILE);}

	public static int getTracertRowNum(){
		String maxrownum =properties.getProperty(Environment.TRACERT_LOG_ROWNUM);
		// Throws NumberFormatException when the key is missing or not a decimal number; for
		// example "500" gives 500.
		return Integer.valueOf(maxrownum);
	}

	public static String getReportRaqPath() {return properties.getProperty(Environment.REPORTRAQ_PATH);}

	public static String getReportFilesPath() {return properties.getProperty(Environment.REPORTFILES_PATH);}

	public static String getPropertyList() {
		// Renders the whole snapshot, system properties included, since Environment merged them
		// in.
		return getProperties().toString();
	}

	public static String getProperty(String propertyName) {
		return properties.getProperty(propertyName);
	}

	public void setProperty(String name, String value) {
		// Changes only this class's snapshot, not Environment, so the value is lost on the next
		// reload.
		properties.setProperty(name, value);
	}

	protected static Properties getProperties() {
		// Returns the live snapshot rather than a copy, so changes made through it are seen by
		// every getter.
		return properties;
	}

	public static String getEnterprisePath() {return properties.getProperty(Environment.ENTERPRISE_PATH);}
	
	public static String getFinancialCode() {return properties.getProperty(Environment.FINANCIALCODE);}
	
	public static String getIndividualPath() {return properties.getProperty(Environment.INDIVIDUAL_PATH);}
	
	public static String getIndividualFinancialCode() {return properties.getProperty(Environment.INDIVIDUAL_FINANCIALCODE);}
	
	public static String getScene() {return properties.getProperty(Environment.SCENE);}
    
	public static String getLinkmanName() {return properties.getProperty(Environment.LINKMAN_NAME);}

	public static String getLinkmanTelephone() {return properties.getProperty(Environment.LINKMAN_TELEPHONE);}


}
