/*
 * SQL-level data-access contract in which every parameterized statement method comes in two forms:
 * a positional form, where a LinkedList supplies values in order, and a named form, where a Map
 * keys them by name. Failures surface as EasyLoanException.
 */
package dordalix.base;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import dordalix.exception.EasyLoanException;

/**
 * jdbc 通用操作接口
 * 
 *
 */

public interface JdbcDao {

	/**
	 * Takes no parameters, so the SQL text must be complete as passed.
	 */
	public void execute(String sql) throws EasyLoanException;
	
	public void execute(String sql,Map<String, Object> paramMap) throws EasyLoanException;

	public void execute(String sql, LinkedList<Object> params) throws EasyLoanException;

	public void update(String sql,LinkedList<Object> params) throws EasyLoanException;
	public void update(String sql,Map<String, Object> paramMap) throws EasyLoanException;

	public void save(String sql, LinkedList<Object> addParams) throws EasyLoanException ;
	
	public void save(String sql, Map<String, Object> addParams) throws EasyLoanException ;

	public List<Map<String, Object>> findList(String sql,LinkedList<Object> params) throws EasyLoanException;

	public List<Map<String, Object>> findList(String sql,Map<String, Object> params) throws EasyLoanException;
	
}
