/*
 * Holds one menu record with its parent link, level, timestamps, delete flag, counter, URL and
 * target, each field a plain getter/setter pair. The two timestamps can also be read and written
 * as yyyy-MM-dd strings through DateConvertUtils, going through the Date-typed getters and the
 * Timestamp-typed setters. Equality and hash code rest on menuId alone, so instances with the same
 * id count as one in sets and maps whatever their other fields hold. Upper-case constants at the
 * end hold the column name for each property.
 */
package com.weldelin.base.commons.model;

import cn.com.git.easy_framework.common.util.DateConvertUtils;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import dordalix.base.BaseEntity;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.hibernate.validator.constraints.Length;

public class SecurityMenus extends BaseEntity implements Serializable {
	
	/**
	 * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5454155825314635342L;
		
	//alias
	public static final String TABLE_ALIAS = "菜单信息表";
	/**
	 * The ALIAS_ constants hold readable labels for the table and for each column, one per
	 * property.
	 */
	public static final String ALIAS_MENU_ID = "菜单ID";
	public static final String ALIAS_MENU_CD = "菜单编号";
	public static final String ALIAS_MENU_NAME = "菜单名称";
	public static final String ALIAS_PARENT_ID = "菜单父ID";
	public static final String ALIAS_PARENT_CD = "菜单父编号";
	public static final String ALIAS_PARENT_NAME = "菜单父名称";
	public static final String ALIAS_MENU_LEVEL = "菜单层级";
	public static final String ALIAS_CREATE_TIME = "创建时间";
	public static final String ALIAS_UPDATE_TIME = "修改时间";
	public static final String ALIAS_DELFLAG = "删除标志";
	public static final String ALIAS_TRUNC_NO = "乐观锁";
	public static final String ALIAS_MENU_URL = "菜单URL";
	public static final String ALIAS_MENU_TARGET = "菜单打开方式";
	
	//date formats
	public static final String FORMAT_CREATE_TIME = "yyyy-MM-dd";
	/**
	 * Both patterns carry only year, month and day, so the string accessors drop the time of day:
	 * a timestamp taken at 14:30 formats to its date alone.
	 */
	public static final String FORMAT_UPDATE_TIME = "yyyy-MM-dd";
	
	//可以直接使用: @Length(max=10)指定字符串字段长度，
	//@NotNull指定非空（集合、字符串、数组）,@NotEmpty指定字符串非Null、非空,
	//@Email指定Email字符串格式,@URL指定URL字符串格式,
	//@Max/Min指定数字范围,@Past/@Future指定当前时钟前/后的时间等
	
	/** MENU_ID */
	@Length(max=32)
	private String menuId;
	/** MENU_CD */
	@Length(max=32)
	private String menuCd;
	/** MENU_NAME */
	@Length(max=200)
	private String menuName;
	/** PARENT_ID */
	@Length(max=32)
	private String parentId;
	/** PARENT_CD */
	@Length(max=32)
	private String parentCd;
	/** PARENT_NAME */
	@Length(max=200)
	private String parentName;
	/** MENU_LEVEL */
	@Length(max=4)
	private String menuLevel;
	/** CREATE_TIME */
	private Timestamp createTime;
	/** UPDATE_TIME */
	private Timestamp updateTime;
	/** DELFLAG */
	@Length(max=6)
	private String delflag;
	/** TRUNC_NO */
	private Long truncNo;
	/** MENU_URL */
	@Length(max=200)
	private String menuUrl;
	/** MENU_TARGET */
	@Length(max=10)
	private String menuTarget;

	public SecurityMenus(){
	}

	/**
	 * Sets only the key, which is all that equals and hashCode read, so such an instance can serve
	 * as a lookup probe.
	 */
	public SecurityMenus(
		String menuId
	){
		this.menuId = menuId;
	}

	public void setMenuId(String value) {
		this.menuId = value;
	}
	
	public String getMenuId() {
		return this.menuId;
	}
	public void setMenuCd(String value) {
		this.menuCd = value;
	}
	
	public String getMenuCd() {
		return this.menuCd;
	}
	public void setMenuName(String value) {
		this.menuName = value;
	}
	
	public String getMenuName() {
		return this.menuName;
	}
	public void setParentId(String value) {
		this.parentId = value;
	}
	
	public String getParentId() {
		return this.parentId;
	}
	public void setParentCd(String value) {
		this.parentCd = value;
	}
	
	public String getParentCd() {
		return this.parentCd;
	}
	public void setParentName(String value) {
		this.parentName = value;
	}
	
	public String getParentName() {
		return this.parentName;
	}
	public void setMenuLevel(String value) {
		this.menuLevel = value;
	}
	
	public String getMenuLevel() {
		return this.menuLevel;
	}
	public String getCreateTimeString() {
		return cn.com.git.easy_framework.common.util.DateConvertUtils.format(getCreateTime(), FORMAT_CREATE_TIME);
	}

	/**
	 * The target class passed must stay Timestamp, the type setCreateTime takes.
	 */
	public void setCreateTimeString(String value) {
		setCreateTime(cn.com.git.easy_framework.common.util.DateConvertUtils.parse(value, FORMAT_CREATE_TIME, Timestamp.class));
	}
	public void setCreateTime(Timestamp value) {
		this.createTime = value;
	}
	
	/**
	 * Declared as Date though the field and setter use Timestamp; a caller copying this value back
	 * must convert it to a Timestamp before calling setCreateTime.
	 */
	public Date getCreateTime() {
		return this.createTime;
	}
	public String getUpdateTimeString() {
		return cn.com.git.easy_framework.common.util.DateConvertUtils.format(getUpdateTime(), FORMAT_UPDATE_TIME);
	}

	/**
	 * Mirrors setCreateTimeString with FORMAT_UPDATE_TIME; Timestamp.class must match the setter's
	 * parameter type.
	 */
	public void setUpdateTimeString(String value) {
		setUpdateTime(cn.com.git.easy_framework.common.util.DateConvertUtils.parse(value, FORMAT_UPDATE_TIME, Timestamp.class));
	}
	public void setUpdateTime(Timestamp value) {
		this.updateTime = value;
	}
	
	public Date getUpdateTime() {
		return this.updateTime;
	}
	public void setDelflag(String value) {
		this.delflag = value;
	}
	
	public String getDelflag() {
		return this.delflag;
	}
	public void setTruncNo(Long value) {
		this.truncNo = value;
	}
	
	public Long getTruncNo() {
		return this.truncNo;
	}
	public void setMenuUrl(String value) {
		this.menuUrl = value;
	}
	
	public String getMenuUrl() {
		return this.menuUrl;
	}
	public void setMenuTarget(String value) {
		this.menuTarget = value;
	}
	
	public String getMenuTarget() {
		return this.menuTarget;
	}
	
	/**
	 * Lists all thirteen properties in declaration order, one per line under MULTI_LINE_STYLE,
	 * with the timestamps in their default form rather than the yyyy-MM-dd pattern.
	 */
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.append("MenuId",getMenuId())
				.append("MenuCd",getMenuCd())
				.append("MenuName",getMenuName())
				.append("ParentId",getParentId())
				.append("ParentCd",getParentCd())
				.append("ParentName",getParentName())
				.append("MenuLevel",getMenuLevel())
				.append("CreateTime",getCreateTime())
				.append("UpdateTime",getUpdateTime())
				.append("Delflag",getDelflag())
				.append("TruncNo",getTruncNo())
				.append("MenuUrl",getMenuUrl())
				.append("MenuTarget",getMenuTarget())
				.toString();
	}
	
	 /** 主键hashCode **/
    public int hashCode() {
		// Hashes menuId alone to stay consistent with equals; changing menuId after the object
		// sits in a HashSet or as a HashMap key leaves it under the old bucket.
		return new HashCodeBuilder().append(getMenuId()).toHashCode();
    }
    
	 /** 主键Equals **/
    public boolean equals(Object obj) {
        // Rejects null and unrelated types before the cast; subclass instances pass this check.
        if(!(obj instanceof SecurityMenus))
            return false;
        if(this == obj)
            return true;
        SecurityMenus other = (SecurityMenus)obj;
        // EqualsBuilder treats two null ids as equal, so two menus that both lack a menuId compare
        // equal.
        return new EqualsBuilder()
            .append(getMenuId(),other.getMenuId())
            .isEquals();
    }
	/**
	 * Each holds the upper-case column name matching the property's doc tag, for example MenuId is
	 * MENU_ID.
	 */
	public static final String MenuId = "MENU_ID";

	public static final String MenuCd = "MENU_CD";

	public static final String MenuName = "MENU_NAME";

	public static final String ParentId = "PARENT_ID";

	public static final String ParentCd = "PARENT_CD";

	public static final String ParentName = "PARENT_NAME";

	public static final String MenuLevel = "MENU_LEVEL";

	public static final String CreateTime = "CREATE_TIME";

	public static final String UpdateTime = "UPDATE_TIME";

	public static final String Delflag = "DELFLAG";

	public static final String TruncNo = "TRUNC_NO";

	public static final String MenuUrl = "MENU_URL";

	public static final String MenuTarget = "MENU_TARGET";

}
