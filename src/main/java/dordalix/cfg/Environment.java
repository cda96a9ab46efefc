/*
 * Holds one process-wide Properties table built from a classpath properties file and then overlaid
 * with the JVM system properties, and publishes the key names other classes use to look values up.
 * The static initializer fills the table once at class load, and reload re-runs the same load on
 * demand. Readers never get the shared table itself: getProperties hands out a fresh copy each
 * time, so a holder such as Service must fetch again after a reload to see new values. The public
 * constants are only key strings; their values come from the loaded file or from system
 * properties.
 */
package dordalix.cfg;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 加载loan.properties 属性定义文件类
 */
public final class Environment {

	public static final String APP_SERVER = "com.weldelin.loan.app_server";
	public static final String HOST_URL = "com.weldelin.loan.host_url";
	public static final String DRIVER = "com.weldelin.loan.driver";
	public static final String DRIVERCLASS = "com.weldelin.loan.driver_class";
	public static final String DRIVERURL = "com.weldelin.loan.driver_url";
	public static final String DATASOURCE = "com.weldelin.loan.datasource";
	public static final String DATASOURCE_SQXT = "com.weldelin.loan.datasource";
	public static final String UPLOAD_PATH = "com.weldelin.loan.uploadpath";
	public static final String VIRTUAL_UPLOAD_PATH = "com.weldelin.loan.virtualuploadpath";
	public static final String MAX_FILE_SIZE = "com.weldelin.loan.uploadfile.maxsize";
    public static final String MAX_FILE_COUNT = "com.weldelin.loan.uploadfile.maxcount";
    public static final String TOTALMAX_FILE_SIZE = "com.weldelin.loan.uploadfile.totalmaxsize";
    public static final String ALLOW_FILETYPE_LIST = "com.weldelin.loan.uploadfile.allowfiletypelist";
    public static final String IN_ENCODE_FLAG = "com.weldelin.loan.inencodeflag";
	public static final String OUT_ENCODE_FLAG = "com.weldelin.loan.outencodeflag";
	public static final String IN_ENCODE_TYPE = "com.weldelin.loan.inencodetype";
	public static final String OUT_ENCODE_TYPE = "com.weldelin.loan.outencodetype";
	public static final String TRACERT_LOG_FILE = "tracertlogfile";
    public static final String TRACERT_LOG_ROWNUM = "tracertlogrownum";
    public static final String ENTERPRISE_PATH="com.weldelin.loan.enterprisepath";
    public static final String FINANCIALCODE="com.weldelin.loan.financialcode";
    public static final String INDIVIDUAL_PATH="com.weldelin.loan.individualpath";
    public static final String INDIVIDUAL_FINANCIALCODE="com.weldelin.loan.individualfinancialcode";
	public static final String SCENE="com.weldelin.loan.scene";
    public static final String LINKMAN_NAME="com.weldelin.loan.linkmanname";
    public static final String LINKMAN_TELEPHONE="com.weldelin.loan.linkmantelephone";
    public static final String REPORTRAQ_PATH = "com.weldelin.loan.reportraqpath";
    public static final String REPORTFILES_PATH = "com.weldelin.loan.reportfilespath";
    public static final String REPORTLICENSE_PATH = "com.weldelin.loan.reportlicensepath";
    public static final String DBFETCH_INFORMIX = "com.weldelin.loan.dbfetch.informix";
    public static final String DBFETCH_SQLSERVER = "com.weldelin.loan.dbfetch.sqlserver";
    public static final String SOCKETFLAG ="com.weldelin.loan.corebank.sockflag";
    public static final String LOAN_MENUPATH ="com.weldelin.loan.loanmenupath";
    /**
     * Shared by all callers and never cleared, so a reload only adds or replaces keys; a key
     * removed from the file keeps its earlier value.
     */
    private static final Properties GLOBAL_PROPERTIES = new Properties();

	private static final Logger log = LoggerFactory.getLogger(Environment.class);

	static {
		// Runs on first use of the class, so the table is filled before any getter can read it.
		init();
	}

	private Environment() {
		// no instances
	}

	public static void reload() {
		init();
	}

	/**
	 * Copying keeps callers from changing the shared table; edits to the returned object are
	 * invisible to other readers.
	 */
	public static Properties getProperties() {
		Properties copy = new Properties();
		copy.putAll(GLOBAL_PROPERTIES);
		return copy;
	}

	/**
	 * A missing file only logs and a failed load only logs, so startup continues. Either way
	 * system properties are merged last, so a -D value overrides the same key from the file.
	 */
	private static void init() {
		//load from classpath:/com/weldelin/base/cfg/loan.properties
		InputStream stream = Environment.class.getResourceAsStream("/com/weldelin/base/cfg/loan.properties");
		if (stream == null) {
			log.info("loan.properties not found");
		}
		else {
			try {
				GLOBAL_PROPERTIES.load(stream);
				log.info("loaded properties from resource loan.properties: " + GLOBAL_PROPERTIES);
			}
			catch (Exception e) {
				log.error("problem loading properties from loan.properties");
			}
			finally {
				try{stream.close();}
				catch (IOException ioe){
					log.error("could not close stream on loan.properties", ioe);
				}
			}
		}

		//Overwrite with system properties
		GLOBAL_PROPERTIES.putAll( System.getProperties() );
	}
}
