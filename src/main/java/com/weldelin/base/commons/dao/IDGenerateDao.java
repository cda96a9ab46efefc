/*
 * Runs sequence and numbering statements from the "IDGenerate" mapper namespace through a
 * SqlSessionTemplate built from the injected SqlSessionFactory. Setting the factory is what
 * creates the template, so injection must happen before any query method is called. Spring's
 * DaoSupport initialisation calls checkDaoConfig, which asserts that the factory is present. Each
 * query method builds its parameter object, calls one mapped statement, prints the stack trace of
 * any failure and rethrows it as EasyLoanException carrying the underlying message.
 */
package com.weldelin.base.commons.dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.base.BaseIbatis3Dao;
import dordalix.exception.EasyLoanException;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DaoSupport;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository
public class IDGenerateDao extends DaoSupport{
	private SqlSessionFactory sqlSessionFactory;	//org.apache.ibatis.session.SqlSessionFactory. 
	/**
	 * Null until setSqlSessionFactory runs; a query made before then fails with a
	 * NullPointerException inside the try, which surfaces as EasyLoanException.
	 */
	private BaseIbatis3Dao.SqlSessionTemplate sqlSessionTemplate;     //BaseIbatis3Dao.SqlSessionTemplate对象. 

	@Override
	protected void checkDaoConfig() throws IllegalArgumentException {
		Assert.notNull(this.sqlSessionFactory, "sqlSessionFactory must be not null");
	}
	
	
	public SqlSessionFactory getSqlSessionFactory() {
		return sqlSessionFactory;
	}

	@Autowired
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		this.sqlSessionFactory = sqlSessionFactory;
		// Rebuilding the template on every set keeps it bound to the current factory.
		this.sqlSessionTemplate = new BaseIbatis3Dao.SqlSessionTemplate(sqlSessionFactory);
	}
	
	

	public BaseIbatis3Dao.SqlSessionTemplate getSqlSessionTemplate() {
		return sqlSessionTemplate;
	}


	/**
	 * 创建序列
	 * @param seqName 序列名称
	 * @param sequenceNo 序列号
	 */
	public void createSeq(String seqName,long sequenceNo){
		Map para = new HashMap();
		para.put("seqName", seqName);
		para.put("sequenceNo", sequenceNo);
		try{
			// The map keys "seqName" and "sequenceNo" are the parameter names the mapped statement
			// receives, and sequenceNo is boxed to a Long.
			this.getSqlSessionTemplate().insert("IDGenerate.createSeq", para);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
		
	}
	
	/**
	 * 获取序列值
	 * @param seqName 序列名称
	 * @return String 序列值
	 */
	public String getSeqValue(String seqName){
		Map para = new HashMap();
		para.put("seqName", seqName);
		try{
			// The mapped result is cast to String, so a result of another type raises
			// ClassCastException, which the catch wraps like any database error.
			return (String)this.getSqlSessionTemplate().selectOne("IDGenerate.getSeqValue", para);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
		
	}
	
	/**
	 * 判断序列是否存在
	 * @param seqName 序列名称
	 */
	public String checkSeq(String seqName){
		Map para = new HashMap();
		para.put("seqName", seqName);
		try{
			// Returns the statement's raw String result rather than a boolean, so the caller
			// decides what counts as existing.
			return (String)this.getSqlSessionTemplate().selectOne("IDGenerate.checkSeq", para);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
		
	}
	
	/**
	 * 获取所有类型的规则
	 */
	@SuppressWarnings("unchecked")
	public List getAllTypeRules(String optype){
		try{
			Map map = new HashMap();
			// A null or empty optype leaves the map empty, so the statement gets no optype key at
			// all rather than an empty value.
			if(optype!=null&&!"".equals(optype)){
				map.put("optype", optype);
			}
			return getSqlSessionTemplate().selectList("IDGenerate.getAllTypeRules",map);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
		
	}

	/**
	 * 获取最大流水.
	 * @param map 查询参数
	 */
	public String getMaxBillNum(Map map) {
		try{
			// The caller's map is passed through unchanged, so the caller chooses the query keys.
			return (String) getSqlSessionTemplate().selectOne(
					"IDGenerate.getMaxBillNum" , map);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}
	
	/**
	 * 获取最大还款流水.
	 * @param loanId 查询参数
	 */
	public String getMaxPaydebtSeq(String loanId) {
		try{
			// Unlike the other methods, loanId is passed as the parameter object itself rather
			// than wrapped in a map.
			return (String) getSqlSessionTemplate().selectOne("IDGenerate.getMaxPaydebtSeq" , loanId);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}
}
