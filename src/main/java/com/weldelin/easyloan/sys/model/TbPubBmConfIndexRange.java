/*
 * Declares an entity with no fields of its own beyond serialVersionUID.
 */
package com.weldelin.easyloan.sys.model;

import dordalix.base.BaseEntity;

/**
 * 指标取值范围映射（语句的行以 Map 返回）
 */
public class TbPubBmConfIndexRange extends BaseEntity {

	private static final long serialVersionUID = 1L;
}
