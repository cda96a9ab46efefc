/*
 * Binds a DAO to the first data source: a factory reaches the inherited setter only through
 * setSqlSessionFactory1, because the overridden setSqlSessionFactory ignores whatever it is given.
 */
package dordalix.base;

import java.io.Serializable;

import org.apache.ibatis.session.SqlSessionFactory;

public abstract class BaseIbatis3DaoSupport<E,PK extends Serializable>  extends BaseIbatis3Dao<E,PK> {
	 
	@Override
	public SqlSessionFactory getSqlSessionFactory() {
		return super.getSqlSessionFactory();
	}

	/** 设置第一个数据源的SqlSessionFactory */
	public void setSqlSessionFactory1(SqlSessionFactory sqlSessionFactory1) {
		super.setSqlSessionFactory(sqlSessionFactory1);  
	}
	
	/** 空实现,只通过 setSqlSessionFactory1 设置 */
	@Override
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {}

}
