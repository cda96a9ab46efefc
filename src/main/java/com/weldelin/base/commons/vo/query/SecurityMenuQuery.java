/*
 * Holds the filter values for a menu query, on top of BaseQuery. It offers id, code, name and
 * parent criteria, a menu level, creation and update date ranges, a delete flag, five free remark
 * slots, a URL and a target window. SecurityMenuServiceImpl.findPage passes an instance to the
 * menus manager. Fields start as null and are set only through their setters. toString prints them
 * all through reflection.
 */
package com.weldelin.base.commons.vo.query;

import java.io.Serializable;
import java.util.Date;

import dordalix.base.BaseQuery;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 菜单查询条件
 */
public class SecurityMenuQuery extends BaseQuery implements Serializable {
	
	/**
	 * This value is shared with SdcQuery; that is harmless, because serialization compares it only
	 * against the same class.
	 */
	private static final long serialVersionUID = 3148176768559230877L;

	/* 主键ID */
	private String menuId;
	
	/* 菜单代码 */
	private String menuCd;
	
	/* 菜单名称 */
	private String menuName;
	
	/* 父级菜单ID */
	private String parentId;
	
	/* 父级菜单代码 */
	private String parentCd;
	
	/* 父级菜单名称 */
	private String parentName;

	/* 菜单级别 */
	private String menuLevel;

	/* 创建时间范围 */
	private Date createTimeBegin;
	/**
	 * This is the upper end of the creation range; it is independent of createTimeBegin and may
	 * stay null.
	 */
	private Date createTimeEnd;

	/* 最后更新时间范围 */
	private Date updateTimeBegin;
	/**
	 * This is the upper end of the update range; it is independent of updateTimeBegin and may stay
	 * null.
	 */
	private Date updateTimeEnd;
	
	/* 删除标志 */
	private String delflag;
	
	/**备注1*/
	private String remark1;
	
	/**备注2*/
	private String remark2;
	
	/**备注3*/
	private String remark3;
	
	/**备注4*/
	private String remark4;
	
	/**备注5*/
	private String remark5;
	
	/* 截位号 */
	private Long truncNo;

	/** 菜单路径 */
	private String menuUrl;

	/** 打开的目标窗口，self, _blank, _parent, _top, framename	 */
	private String menuTarget;	
	

	public String getMenuId() {
		return this.menuId;
	}

	public void setMenuId(String value) {
		this.menuId = value;
	}


	public String getMenuCd() {
		return this.menuCd;
	}

	public void setMenuCd(String value) {
		this.menuCd = value;
	}

	
	public String getMenuName() {
		return this.menuName;
	}

	public void setMenuName(String value) {
		this.menuName = value;
	}
	
	
	public String getParentId() {
		return this.parentId;
	}

	public void setParentId(String value) {
		this.parentId = value;
	}
	
	public String getParentCd() {
		return this.parentCd;
	}

	public void setParentCd(String value) {
		this.parentCd = value;
	}
	
	public String getParentName() {
		return this.parentName;
	}

	public void setParentName(String value) {
		this.parentName = value;
	}
	

	public String getMenuLevel() {
		return this.menuLevel;
	}

	public void setMenuLevel(String value) {
		this.menuLevel = value;
	}


	public Date getCreateTimeBegin() {
		return this.createTimeBegin;
	}

	public void setCreateTimeBegin(Date value) {
		this.createTimeBegin = value;
	}

	public Date getCreateTimeEnd() {
		return this.createTimeEnd;
	}

	public void setCreateTimeEnd(Date value) {
		this.createTimeEnd = value;
	}

	
	public Date getUpdateTimeBegin() {
		return this.updateTimeBegin;
	}

	public void setUpdateTimeBegin(Date value) {
		this.updateTimeBegin = value;
	}

	public Date getUpdateTimeEnd() {
		return this.updateTimeEnd;
	}

	public void setUpdateTimeEnd(Date value) {
		this.updateTimeEnd = value;
	}

	
	/**
	 * The bean property here is "delflag" in lower case, while SdcQuery uses delFlag;
	 * property-name lookups must match each class's spelling.
	 */
	public String getDelflag() {
		return this.delflag;
	}

	public void setDelflag(String value) {
		this.delflag = value;
	}

	
	public String getRemark1() {
		return this.remark1;
	}

	public void setRemark1(String value) {
		this.remark1 = value;
	}

	
	public String getRemark2() {
		return this.remark2;
	}

	public void setRemark2(String value) {
		this.remark2 = value;
	}

	
	public String getRemark3() {
		return this.remark3;
	}

	public void setRemark3(String value) {
		this.remark3 = value;
	}

	
	public String getRemark4() {
		return this.remark4;
	}

	public void setRemark4(String value) {
		this.remark4 = value;
	}

	
	public String getRemark5() {
		return this.remark5;
	}

	public void setRemark5(String value) {
		this.remark5 = value;
	}
	
	
	/**
	 * The value is a Long here, while SdcQuery's truncNo is a Double; it is null when unset.
	 */
	public Long getTruncNo() {
		return this.truncNo;
	}

	public void setTruncNo(Long value) {
		this.truncNo = value;
	}

	
	/**菜单路径*/
	public String getMenuUrl() {
		return this.menuUrl;
	}

	public void setMenuUrl(String value) {
		this.menuUrl = value;
	}
	
	
	/**打开的目标窗口，self, _blank, _parent, _top, framename*/
	public String getMenuTarget() {
		// The stored value is returned as it was set, with no check against the window names
		// listed above.
		return this.menuTarget;
	}

	public void setMenuTarget(String value) {
		this.menuTarget = value;
	}


	@Override
	public String toString() {

		// Fields inherited from BaseQuery are printed too, but the static serialVersionUID is
		// skipped, each on its own line.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);

	}


}
