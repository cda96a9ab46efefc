/*
 * Declares an entity with no fields of its own beyond serialVersionUID.
 */
package com.weldelin.easyloan.sys.model;

import dordalix.base.BaseEntity;

/**
 * 模型配置关系
 */
public class TbPubBmConfRelation extends BaseEntity {

	private static final long serialVersionUID = 1L;
}
