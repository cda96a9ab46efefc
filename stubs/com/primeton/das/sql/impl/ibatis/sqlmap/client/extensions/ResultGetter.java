/*
 * Stand-in: the data-access platform's type-handler API cannot be had; this interface carries
 * only the members the program calls.
 */
package com.primeton.das.sql.impl.ibatis.sqlmap.client.extensions;

import java.sql.Clob;
import java.sql.SQLException;

/** Reads the column of a result for a type handler. */
public interface ResultGetter {

	Clob getClob() throws SQLException;
}
