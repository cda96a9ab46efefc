/*
 * Input to ProductFactory: itemList and limits supply the page content, path names the template
 * resource, and the header, footer and script getters return fixed JSP and script text.
 * getInstance needs a non-null path, resolved by Class.getResource relative to ProductFactory's
 * package unless it starts with a slash.
 */
package dordalix.util.productfactory;

import com.weldelin.easyloan.sys.model.TbPubCstElementlimit;

import java.util.List;
import java.util.Map;

/**
 * 产品属性设置
 * 
 * 
 */
public class ProductModel {
    /**
     * 产品头部
     */
    private String productHederString;
    /**
     * 产品尾部
     */
    private String productFootsString;
    /**
     * 字段关联字段
     */
    private String dataItemLinkField;
    /**
     * 字段关联表
     */
    private String dataItemLinkTable;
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
        // Returned as set; getInstance compares it with the last parsed path, so changing it
        // forces the template to be parsed again.
        return path;
    }

    /**
     * 重置产品生产路径
     *
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 产品项集合
     */
    private List<Map<String, Object>> itemList;
    /**
     * 产品限制
     */
    private List<TbPubCstElementlimit> limits;

    /**
     * 获取产品项集合
     *
     * @return
     */
    public List<Map<String, Object>> getItemList() {
        // Each map must hold elementType; combox and checkbox items also need linkTable,
        // dataitemLinkfield, inputdataType and comboDatasql. Every key fills the ${key}
        // placeholder of the same name.
        return itemList;
    }

    /**
     * 设置产品项集合
     *
     * @param itemList
     */
    public void setItemList(List<Map<String, Object>> itemList) {
        this.itemList = itemList;
    }

    public List<TbPubCstElementlimit> getLimits() {
        return limits;
    }

    /**
     * 设置产品限制
     *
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
        return "<%@ page contentType=\"text/html;charset=UTF-8\"%>\n" + " <div class=\"divider\"></div>";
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
