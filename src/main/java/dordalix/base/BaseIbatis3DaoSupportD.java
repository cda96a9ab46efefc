/*
 * Binds a DAO to the third data source: a factory reaches the inherited setter only through
 * setSqlSessionFactory3, because the overridden setSqlSessionFactory ignores whatever it is given.
 */
package dordalix.base;

import java.io.Serializable;

import org.apache.ibatis.session.SqlSessionFactory;

public abstract class BaseIbatis3DaoSupportD<E,PK extends Serializable>  extends BaseIbatis3Dao<E,PK> {

	@Override
	public SqlSessionFactory getSqlSessionFactory() {
		return super.getSqlSessionFactory();
	}
	
	/** 设置第三个数据源的SqlSessionFactory */
	public void setSqlSessionFactory3(SqlSessionFactory sqlSessionFactory3) {
		super.setSqlSessionFactory(sqlSessionFactory3); 
	}

	/** 空实现,只通过 setSqlSessionFactory3 设置 */
	@Override
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {}

}
