package dordalix.base;

import java.io.Serializable;
import java.util.List;

import dordalix.util.json.ListRange;

import org.springframework.transaction.annotation.Transactional;

/** 抽象的面向接口的service
 *  &lt;p&gt;使用jdk的动态代理, 
 *  exception紧跟详细错误信息
*/
public interface BaseService<E,PK extends Serializable>  { 

	/** 主键查找，指定返回字段 Map<String, Object> 格式的数据
	 * @param returnColumns 要返回的列集合 */
	@Transactional(readOnly=true)
	public ListRange getById(PK id,List<String> returnColumns);
	
	/** 插入数据
	 * @param 不对业务字段进行非空、数据类型验证 */
	public ListRange save(E entity); 

	/** 按id删除 */
	public ListRange deleteById(PK id); 

	/** 更新
	 * @param 不对业务字段进行非空、数据类型验证 */
	public ListRange update(E entity);
 
	/** 通过数组的id批量删除对象 */
	public ListRange delete(String checkIds);
	
	/**
	 * 根据属性名判断对象属性值在数据库中的唯一性.
	 * 
	 * @param entity  要检查的对象.
	 * @param uniquePropertyNames 要检查唯一性的属性名称.
	 * @return boolean 值是否在数据库中唯一.
	 * 
	 * exp: isUnique(userSys,"username")
	 */
	@Transactional(readOnly=true)
	public boolean isUnique(E entity, String uniquePropertyNames);
}
