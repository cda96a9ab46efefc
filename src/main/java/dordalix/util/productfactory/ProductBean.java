/*
 * Holds the settings of a product page built from ProductItem objects and element limits. The
 * header, footer and script getters return fixed JSP and script text whatever is stored, and
 * getPath always resolves the bundled template.
 */
package dordalix.util.productfactory;

import com.weldelin.easyloan.sys.model.TbPubCstElementlimit;

import java.util.List;

/**
 * 产品属性设置
 * 
 *
 */
public class ProductBean {
	/**
	 * 产品头部
	 */
	private String productHederString ;
	/**
	 * 产品尾部
	 */
	private String productFootsString ;
	/**
	 * 字段关联字段
	 */
	private String dataItemLinkField ;
	/**
	 * 字段关联表
	 */
	private String dataItemLinkTable ;
	/**
	 * 产品头部js
	 */
	private String productJsHeader;
	/**
	 * 产品尾部js
	 */
	private String productJsEnd;
	
	/**
	 * 产品模板类型
	 */
	private String path;
	
	
	public String getPath() {
	   // Each call overwrites path with the template resolved relative to ProductYieldUtil's
	   // package, so a value from setPath is replaced on the next getPath. Class.getResource
	   // returns null for a missing resource, and calling getPath on that null throws
	   // NullPointerException.
	   path =  ProductYieldUtil.class.getResource("template/productResource.jsp").getPath() ;
		// The raw URL path is returned, so spaces and non-ASCII characters stay percent-encoded.
		return path;
	}
	/**
	 * 重置产品生产路径
	 * @param path
	 */
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * 产品项集合
	 */
	private  List<ProductItem> itemList;
	/**
	 * 产品限制
	 */
	private List<TbPubCstElementlimit> limits;
	/**
	 * 获取产品项集合
	 * @return
	 */
	public List<ProductItem> getItemList() {
		return itemList;
	}
	/**
	 * 设置产品项集合
	 * @param itemList
	 */
	public void setItemList(List<ProductItem> itemList) {
		this.itemList = itemList;
	}

	public List<TbPubCstElementlimit> getLimits() {
		return limits;
	}
	/**
	 * 设置产品限制
	 * @param limits
	 */
	public void setLimits(List<TbPubCstElementlimit> limits) {
		this.limits = limits;
	}

	public String getDataItemLinkField() {
		return dataItemLinkField;
	}

	public void setDataItemLinkField(String dataItemLinkField) {
		this.dataItemLinkField = dataItemLinkField;
	}

	public String getDataItemLinkTable() {
		return dataItemLinkTable;
	}

	public void setDataItemLinkTable(String dataItemLinkTable) {
		this.dataItemLinkTable = dataItemLinkTable;
	}

	public String getProductHederString() {
		return "<%@ page contentType=\"text/html;charset=UTF-8\"%>\n" +
				" <div class=\"divider\"></div>";
		}

	public String getProductFootsString() {
		return "";
	}

	public String getProductJsHeader() {
		return "<script type=\"text/javascript\">\n";
	}

	public String getProductJsEnd() {
		return "</script>";
	}

	
	
}
