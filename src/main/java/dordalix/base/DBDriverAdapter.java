/*
 * Supplies SQL fragments for paging, chosen by a database type string of Oracle or MySql: getPageS
 * gives text that goes before a query and getPageE text that goes after it. Both methods use the
 * type passed as their argument, not the stored field.
 */
package dordalix.base;

import cn.com.git.easy_framework.common.util.PropertiesHelper;

import java.util.Properties;

import dordalix.exception.DataAccessException;
import dordalix.exception.EasyLoanException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class DBDriverAdapter {
	private static Logger log = LoggerFactory.getLogger(DBDriverAdapter.class);
	protected String DATADriverType=null;
	static Properties properties = new Properties(); 
	static PropertiesHelper props = new PropertiesHelper(properties);
	
	/** 选择数据库驱动,构造函数 */
	public  DBDriverAdapter(){
		if(DATADriverType == null || "".equals(DATADriverType)) DATADriverType = this.getDATADriverType();
	}
 
	public void setDriverType(String DriverType) { DATADriverType = DriverType; }
	
	public String getDATADriverType() {
		return DATADriverType;
	}
 
	public  String getPageS(String DATADriverType) throws EasyLoanException {
		
		String pageS = "";  
		log.debug("DATADriverType---->"+DATADriverType);
		
		// Names are matched case-sensitively, so any other spelling, including null, throws
		// DataAccessException.
		if("Oracle".equals( DATADriverType ))
		{
			pageS = "select * from ( select row_.*, rownum rownum_ from ( ";
		}
		else if("MySql".equals( DATADriverType ))
		{
			pageS = "";
		}else{
			throw new DataAccessException("数据库底层错误：["+DATADriverType+"]暂不支持此数据库类型，请检查配置文件！");
		}  
		return pageS;
	}
	 
	public String getPageE(String DATADriverType) throws EasyLoanException {
		
		String pageE = "";  
		if("Oracle".equals( DATADriverType ))
		{
			// With offset 20 and lastRows 30 the outer filter keeps rownum_ 21 through 30; the #{}
			// markers are MyBatis parameters taken from the statement's parameter object.
			pageE = " ) row_ ) where rownum_ <= #{lastRows} and rownum_ > #{offset} ";
		}
		else if("MySql".equals( DATADriverType ))
		{
			pageE = "limit #{offset},#{pageSize}";
		}else{
			throw new DataAccessException("数据库底层错误：暂不支持数据库类型["+DATADriverType+"]，请检查配置文件！");
		}  
		return pageE;
	}

}
