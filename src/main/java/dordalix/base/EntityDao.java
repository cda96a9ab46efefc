/*
 * Generic data-access contract for an entity type E keyed by a serializable PK. Entity-based
 * lookup, save, update and delete calls sit beside map-driven and raw-SQL variants, and every
 * operation reports failure as EasyLoanException.
 */
package dordalix.base;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import dordalix.exception.EasyLoanException;

/**
 * 通用Dao层接口。 泛型E为实体类型，泛型PK为实体主键类型
 *
 */
public interface EntityDao<E, PK extends Serializable> {
	
	public Object getById(PK id,List<String> column) throws EasyLoanException;
	
	public Object getByE(E e, List<String> column) throws EasyLoanException;
	
	/**
	 * The raw Map lets callers pass condition names and values without tying the contract to one
	 * entity type.
	 */
	public Object getByDynamics(Map namedConditions) throws EasyLoanException;
	
	public void deleteById(PK id) throws EasyLoanException;
	
	public void save(E e) throws EasyLoanException;
	
	public void saveDynamics(Map map) throws EasyLoanException;
	
	public void update(E e) throws EasyLoanException;
	
	public void updateDynamics(Map map) throws EasyLoanException;

	public void delete(String sql) throws EasyLoanException;
	
	public void saveOrUpdate(E e) throws EasyLoanException;
	
	public boolean isUnique(E e, String uniquePropertyNames) throws EasyLoanException;
	
	public Object selectOne(String sql,Object obj) throws EasyLoanException;
	
}
