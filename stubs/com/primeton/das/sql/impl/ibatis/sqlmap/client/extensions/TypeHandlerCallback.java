/*
 * Stand-in: the data-access platform's type-handler API cannot be had; this interface carries
 * only the members the program implements.
 */
package com.primeton.das.sql.impl.ibatis.sqlmap.client.extensions;

import java.sql.SQLException;

/** A type handler: sets a parameter, reads a result, converts a text value. */
public interface TypeHandlerCallback {

	void setParameter(ParameterSetter setter, Object parameter) throws SQLException;

	Object getResult(ResultGetter getter) throws SQLException;

	Object valueOf(String value);
}
