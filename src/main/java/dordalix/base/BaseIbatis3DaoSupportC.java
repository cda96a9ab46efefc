/*
 * Binds a DAO to the second data source: a factory reaches the inherited setter only through
 * setSqlSessionFactory2, because the overridden setSqlSessionFactory ignores whatever it is given.
 */
package dordalix.base;

import java.io.Serializable;

import org.apache.ibatis.session.SqlSessionFactory;

public abstract class BaseIbatis3DaoSupportC<E,PK extends Serializable>  extends BaseIbatis3Dao<E,PK> {
	 
	@Override
	public SqlSessionFactory getSqlSessionFactory() {
		return super.getSqlSessionFactory();
	}
	
	/** 设置第二个数据源的SqlSessionFactory */
	public void setSqlSessionFactory2(SqlSessionFactory sqlSessionFactory2) {
		super.setSqlSessionFactory(sqlSessionFactory2); 
	}

	/** 空实现,只通过 setSqlSessionFactory2 设置 */
	@Override
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {}

}
