/*
 * Declares an entity with no fields of its own beyond serialVersionUID.
 */
package com.weldelin.easyloan.lon.model;

import dordalix.base.BaseEntity;

/**
 * 指标存储（语句的行以 Map 返回）
 */
public class TbPubBmIndexStore extends BaseEntity {

	private static final long serialVersionUID = 1L;
}
