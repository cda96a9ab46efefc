/*
 * Declares an entity with no fields of its own beyond serialVersionUID.
 */
package com.weldelin.easyloan.sys.model;

import dordalix.base.BaseEntity;

/**
 * 功能（产品）配置
 */
public class TbPubApplicationconfig extends BaseEntity {

	private static final long serialVersionUID = 1L;
}
