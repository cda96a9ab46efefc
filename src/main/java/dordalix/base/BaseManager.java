/*
 * Generic service base that forwards every entity and Map operation to the EntityDao a subclass
 * returns from getEntityDao. The read methods cast the DAO's untyped results to E or Map and let
 * exceptions pass through unchanged, while the write, delete and uniqueness methods catch any
 * Exception, print its stack trace, and rethrow it as EasyLoanException whose message is a fixed
 * prefix followed by the original message.
 */
package dordalix.base;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import dordalix.exception.EasyLoanException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 抽象service服务 
 * <p>将非面向接口的bean放在抽象类中定义,exception紧跟详细错误信息
 */
public abstract class  BaseManager<E,PK extends Serializable>  { 
	
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger(BaseManager.class); 

	/** 提供给子类的spring (手动注解规范) 注入dao **/
	protected abstract EntityDao  getEntityDao();  

    /** 通过id获取单个对象 */
	@SuppressWarnings("unchecked")
	public E getById(PK id){
		// The cast to E is unchecked because of erasure, so a DAO result of another type fails
		// with ClassCastException only where the caller stores it.
		return (E)getEntityDao().getById(id, null);
	}
	 
	/** =============================================
				Map 格式的DAO  
	 ================================================*/ 
	
	/** 主键查找，指定返回字段 Map<String, Object> 格式的数据 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getById(PK id,List<String> returnColumns){
		// Unlike the cast to E, this cast is checked at runtime against Map.
		return (Map<String, Object>)getEntityDao().getById(id, returnColumns);
	} 
	/** 通过非空字段查找，指定返回字段 */
	@SuppressWarnings("unchecked")
	public E getByE(E entity,List<String> returnColumns){
		return (E)getEntityDao().getByE(entity, returnColumns);
	} 
	/** 通过非空字段查找 单个对象，返回所有字段 Map 格式的数据 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getByDynamics(Map<String,String> filedMap){
		return (Map<String, Object>)getEntityDao().getByDynamics(filedMap);
	} 
	/** 插入 or 更新 依据pojo中的主键是否为空判断*/
	public void saveOrUpdate(E entity) {
		try {
			getEntityDao().saveOrUpdate(entity);
		} catch (Exception e) {
			e.printStackTrace();
			// Only the original message text is passed on, not the exception itself, so its stack
			// trace survives only in the printed output.
			throw new EasyLoanException("底层异常，错误信息："+e.getMessage());
		}
	} 
	/** 插入实体 层层调用的是insert方法，所以不对业务字段的非空校验。*/
	public void save(E entity) {
		try {
			getEntityDao().save(entity);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息："+e.getMessage());  
		}
	} 
	/** 插入 Map 格式的数据 层层调用的是insert方法，所以不对业务字段的非空校验。*/
	public void saveDynamics(Map filedMap) { 
		try {
			getEntityDao().saveDynamics(filedMap); 
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息："+e.getMessage());  
		}
	}
	/** 按id删除 **/
	public void deleteById(PK id){
		try {
			getEntityDao().deleteById(id);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息："+e.getMessage()); 
		}
	} 
	public void update(E entity){
		try {
			getEntityDao().update(entity);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息："+e.getMessage()); 
		}
	}
	/** 任意字段更新，依据pojo中的主键不为空为唯一条件*/ 
	public void updateDynamics(Map filedMap) {
		try {
			getEntityDao().updateDynamics(filedMap);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息："+e.getMessage()); 
		}
	}
	
	/** 通过数组的id批量删除对象 */
	public void delete(String checkIds){
		try {
			getEntityDao().delete(checkIds);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息："+e.getMessage()); 
		}
	}
	
	/**
	 * 根据属性名判断对象属性值在数据库中的唯一性.
	 * 
	 * @param entity  要检查的对象.
	 * @param uniquePropertyNames 要检查唯一性的属性名称.
	 * @return boolean 值是否在数据库中唯一.
	 * 
	 * exp: isUnique(userSys,"username")
	 */
	public boolean isUnique(E entity, String uniquePropertyNames){
		try {
			return getEntityDao().isUnique(entity, uniquePropertyNames); 
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("底层异常，错误信息："+e.getMessage());   
		} 
	}
	
}
