/*
 * Shared constants for the application, kept in an interface with no methods, so classes can
 * implement it or refer to its fields directly. OBJECT_MAX_SIZE is 20480000 bytes, which is 20000
 * KiB. The five-level series codes run "1" to "5". The asset status codes are "1", "3", "4", "5",
 * "6" and "9", so "2", "7" and "8" are not defined here. The two template paths have no leading
 * slash, which lets them be appended to getWebRootPath, whose result always ends in "/".
 */
package dordalix.util;

/**
 * 常量类
 *
 */
public interface Constants {

	/**
	 * These are string keys. MENU_LIST and SYS_MENU_LIST are spelled the same as their constant
	 * names, while the first two are in camel case.
	 */
	public static final String CURRENT_SESSION = "currentSession";

	public static final String CURRENT_USER = "currentUser";

	public static final String MENU_LIST = "MENU_LIST";

	public static final String SYS_MENU_LIST = "SYS_MENU_LIST";

	/**
	 * These two int codes, 1 and 2, only need to differ from each other.
	 */
	public static final int SearchHQL = 1;

	public static final int SearchSQL = 2;

	/**
	 * The key is upper case, while the two direction values below are lower-case SQL keywords.
	 */
	public static final String ORDER = "ORDER";

	/**
	 * "desc" and "asc" match the ORDER BY keywords word for word, so they can be placed straight
	 * into a query.
	 */
	public static final String ORDER_DESC = "desc";

	public static final String ORDER_ASC = "asc";

	// 数据库类型
	public static final String DBTYPE = "Oracle";

	/**
	 * DBTYPE holds the same text as DBTYPE_ORACLE, so comparing DBTYPE with equals gives true for
	 * Oracle and false for MySql.
	 */
	public static final String DBTYPE_ORACLE = "Oracle";

	/**
	 * "MySql" is mixed case, so a case-sensitive comparison with "MySQL" or "mysql" would fail.
	 */
	public static final String DBTYPE_MYSQL = "MySql";

	// 每页显示的记录数
	public static final int PAGER_PAGE_SIZE = 10;

	// JVM类型 JRockit
	public static final String JVM_TYPE_JRockit = "JRockit";

	// JVM类型 32位Sun JVM
	public static final String JVM_TYPE_Sun32Bits = "Sun32Bits";

	// JVM类型 64位Sun JVM
	public static final String JVM_TYPE_Sun64Bits = "Sun64Bits";

	// JVM类型 自动检测
	public static final String JVM_TYPE_Detected = "Detected";

	// 对象的最大字节数
	public static final int OBJECT_MAX_SIZE = 20480000;

	public static final String VERSION = "TRUNC_NO";

	// 表主键
	public static final String TABLE_PK = "PK";

	// 【五级分类】 正常
	public static final String FIVE_LEVEL_SERIES_NORMAL = "1";
	// 【五级分类】 关注
	public static final String FIVE_LEVEL_SERIES_FOCUS = "2";
	// 【五级分类】 次级
	public static final String FIVE_LEVEL_SERIES_SECONDARY = "3";
	// 【五级分类】 可疑
	public static final String FIVE_LEVEL_SERIES_DUBIOUSLY = "4";
	// 【五级分类】 损失
	public static final String FIVE_LEVEL_SERIES_LOSS = "5";

	// 【关闭标志】 否
	public static final String CLOSEFLAG_NO = "0";
	// 【关闭标志】 是
	public static final String CLOSEFLAG_YES = "1";

	/**
	 * All four loan keys share the prefix "TB_LON_APPLICATION_".
	 */
	public static final String PRODUCT_APP_LOAN_DES_ACCON = "TB_LON_APPLICATION_DES_ACCNO";
	public static final String PRODUCT_APP_LOAN_KIND_FLAG = "TB_LON_APPLICATION_KIND_FLAG";
	public static final String PRODUCT_APP_LOAN_LIMIT_CYCLE = "TB_LON_APPLICATION_LIMIT_CYCLE";
	public static final String PRODUCT_APP_LOAN_MONEY_RATE = "TB_LON_APPLICATION_MONEY_RATE";

	/**
	 * All four line keys end in "_APPLICATION", unlike the loan keys above, which put it in the
	 * middle.
	 */
	public static final String PRODUCT_LINE_NUM_ACCNO_APP = "TB_LIN_NUM_ACCNO_APPLICATION";
	public static final String PRODUCT_LINE_DATE_LIMIT_APP = "TB_LIN_DATE_LIMIT_APPLICATION";
	public static final String PRODUCT_LINE_KIND_FLAG_APP = "TB_LIN_KIND_FLAG_APPLICATION";
	public static final String PRODUCT_LINE_MONEY_RATE_APP = "TB_LIN_MONEY_RATE_APPLICATION";

	// 【数据类型】VARCHAR字符串类型
	public static final String JDBC_TYPE_VARCHAR = "VARCHAR";
	// 【数据类型】NUMBER数值类型
	public static final String JDBC_TYPE_NUMBER = "NUMBER";
	// 【数据类型】DATE日期类型
	public static final String JDBC_TYPE_DATE = "DATE";

	// 资产状态-正常
	public static final String ASSETSTATUE_NORMALFLAG = "1";
	// 资产状态-已冻结
	public static final String ASSETSTATUE_FREEZEFLAG = "3";
	// 资产状态-已注销
	public static final String ASSETSTATUE_CLOSEDOWNFLAG = "4";
	// 资产状态-部分质押
	public static final String ASSETSTATUE_PARTBONDEDFLAG = "5";
	// 资产状态-已结清
	public static final String ASSETSTATUE_FULLPAYDEBTFLAG = "6";
	// 资产状态-全部质押
	public static final String ASSETSTATUE_FULLBONDEDFLAG = "9";

	// 【产品】
	public static final String PRODUCT_RESOURCE_FILE = "template/productResource.jsp";
	// 【模型】
	public static final String MODEL_RESOURCE_FILE = "template/modelResource.jsp";

}
