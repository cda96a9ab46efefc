/*
 * Runs named MyBatis statements against one injected SqlSessionFactory, for callers that pass
 * parameters as a LinkedList or a Map instead of an entity. Each execute, update, save and
 * findList call opens its own SqlSession, runs one statement through update, insert or selectList,
 * and closes the session in a finally block, so no session outlives a call. The factory must be
 * set before Spring initialises the bean, because DaoSupport's afterPropertiesSet calls
 * checkDaoConfig, which rejects a null factory.
 */
package dordalix.base;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import dordalix.exception.EasyLoanException;
import dordalix.util.Occupy;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.support.DaoSupport;
import org.springframework.util.Assert;

/** 基于iBatis3的JdbcDao类 **/
public class BaseIbatis3JdbcDao extends DaoSupport implements JdbcDao { 

	private static Logger log = LoggerFactory.getLogger(BaseIbatis3JdbcDao.class); 
	private SqlSessionFactory sqlSessionFactory;
	 
	private static DBDriverAdapter dbda = new DBDriverAdapter(); 
	private static Occupy occupy = Occupy.forJVM("JRockit");

	/**
	 * Called by Spring's DaoSupport during bean initialisation, so a missing factory fails startup
	 * here with IllegalArgumentException instead of a NullPointerException on the first statement.
	 */
	@Override
	protected void checkDaoConfig() throws IllegalArgumentException {
		Assert.notNull(sqlSessionFactory, "sqlSessionFactory must be not null");   
	}
	
	public SqlSessionFactory getSqlSessionFactory() {
		return sqlSessionFactory;
	}

	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		this.sqlSessionFactory = sqlSessionFactory;
	} 
	
	/**
	 * Always throws, so any caller gets a RuntimeException unless a subclass overrides this
	 * method.
	 */
	public String getIbatisMapperNamesapce(){
		throw new RuntimeException("not yet implement");
	}
 
	/** 生成去掉横线的UUID字符串 */
	protected String getUUID() { 
		// A random UUID prints as 36 characters with four hyphens, so removing them leaves a
		// 32-character hex string; any exception is rethrown as EasyLoanException carrying its
		// message.
		try {
			return UUID.randomUUID().toString().replace("-", "");
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage()); 
		}
	}
 
	
	//========================================================
	// 通过SqlSession执行语句的DAO
	//========================================================

	/**
	 * execute(执行统计类[insert,update,delete]语句)
	 * @param statementName
	 */
	public void execute(String statementName) throws EasyLoanException{
		// Stays null if openSession throws, which is why the finally block checks it before
		// closing; every method below repeats this pattern.
		SqlSession session = null; 
		try
		{
			session = sqlSessionFactory.openSession();
			// Insert, update and delete statements all go through SqlSession.update here; the
			// affected row count it returns is discarded.
			session.update(statementName);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	}
	public void execute(String statementName, Map<String, Object> paramMap) throws EasyLoanException{
		SqlSession session = null; 
		try
		{
			session = sqlSessionFactory.openSession();
			session.update(statementName, paramMap);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	}
	public void execute(String statementName, LinkedList<Object> paramList) throws EasyLoanException{
		SqlSession session = null; 
		try
		{
			session = sqlSessionFactory.openSession();
			session.update(statementName, paramList);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	}
	 

	/**
	 * update(执行更新语句)
	 * @param statementName 
	 * @param paramList 
	 */
	public void update(String statementName, LinkedList<Object> paramList) throws EasyLoanException {
		SqlSession session = null; 
		try
		{
			session = sqlSessionFactory.openSession();
			session.update(statementName, paramList);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	}
	public void update(String statementName, Map<String, Object> paramMap) throws EasyLoanException {
		SqlSession session = null; 
		try
		{
			session = sqlSessionFactory.openSession();
			session.update(statementName, paramMap);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	}
	
	/**
	 * save(执行插入语句)
	 * @param statementName 
	 * @param paramList 
	 */
	public void save(String statementName, LinkedList<Object> paramList) throws EasyLoanException {
		SqlSession session = null; 
		try
		{
			session = sqlSessionFactory.openSession();
			session.insert(statementName, paramList);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	}
	public void save(String statementName, Map<String, Object> paramMap) throws EasyLoanException {
		SqlSession session = null; 
		try
		{
			session = sqlSessionFactory.openSession();
			session.insert(statementName, paramMap);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	}
	
		
	/**
	 * findList(执行查询语句)
	 * @param statementName 
	 * @param paramList 
	 */ 
	public List<Map<String, Object>> findList(String statementName, LinkedList<Object> paramList) throws EasyLoanException {
		SqlSession session = null;
		try
		{
			session = sqlSessionFactory.openSession();
			// The list is returned before the finally block closes the session, so callers get the
			// list selectList built while the session was still open.
			return session.selectList(statementName, paramList);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	} 
	public List<Map<String, Object>> findList(String statementName, Map<String, Object> paramMap) throws EasyLoanException {
		SqlSession session = null;
		try
		{
			session = sqlSessionFactory.openSession();
			return session.selectList(statementName, paramMap);
		}finally
		{
		 	 if(session!=null)session.close();
		}
	} 
  
}
