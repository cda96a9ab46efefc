/*
 * Reads a CLOB result column as a String; setParameter does nothing and valueOf returns null, so
 * only the read direction is handled.
 */
package dordalix.util;

import com.primeton.das.sql.impl.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.primeton.das.sql.impl.ibatis.sqlmap.client.extensions.ResultGetter;
import com.primeton.das.sql.impl.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.Clob;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OracleClobTypeHandlerCallback implements TypeHandlerCallback{
	/**
	 * 定义log
	 */
	private Logger log = LoggerFactory.getLogger(OracleClobTypeHandlerCallback.class);
	
	@Override
	public void setParameter(ParameterSetter setter, Object parameter)
			throws SQLException {
		
	}
	
	@Override
	public Object getResult(ResultGetter getter) throws SQLException {
		Clob clob = getter.getClob();
		// A null or zero-length CLOB gives "" rather than null.
		if (clob != null && clob.length() != 0) {
			// CLOB positions start at 1, so (1, length) is the whole text; length 5 returns
			// characters 1 to 5.
			return clob.getSubString(1, (int) clob.length());
		} else {
			log.info("CLOB对象为空！");
			return "";
		}
	}

	@Override
	public Object valueOf(String value) {
		return null;
	}
}
