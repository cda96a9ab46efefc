package dordalix.util.productfactory;

/**
 * Field description for one generated form element. ProductFactory reads the same properties as
 * map keys with these names, lowercase first.
 */
public interface ProductItem {
	/**
	 * 字段类型
	 * @return
	 */
	String getElementType();
	/**
	 * 字段关联表
	 * @return
	 */
	String getLinkTable();
	
	/**
	 * 字段关联字段
	 * @return
	 */
	String getDataitemLinkfield();
	
	/**
	 * 影响的内容
	 * @return
	 */
	String getInputdataType();
	
	/**
	 * arr组合下拉框字典
	 * @return
	 */
	String getComboDatasql();
	
	/**
	 * 扩展字段
	 * @return
	 */
	String getElementProp();

}
