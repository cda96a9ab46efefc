/*
 * Stand-in: the data-access platform's type-handler API cannot be had; this interface carries
 * only what the program calls (nothing, for ParameterSetter).
 */
package com.primeton.das.sql.impl.ibatis.sqlmap.client.extensions;

/** Sets the parameter of a statement for a type handler. */
public interface ParameterSetter {
}
