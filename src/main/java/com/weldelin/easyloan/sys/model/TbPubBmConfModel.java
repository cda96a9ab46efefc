/*
 * Declares an entity with no fields of its own beyond serialVersionUID.
 */
package com.weldelin.easyloan.sys.model;

import dordalix.base.BaseEntity;

/**
 * 模型配置（语句的行以 Map 返回）
 */
public class TbPubBmConfModel extends BaseEntity {

	private static final long serialVersionUID = 1L;
}
