/*
 * Common serializable base for transaction data objects; it declares no fields of its own.
 */
package com.weldelin.easyloan.linkeasy.meta;

import java.io.Serializable;

/**
 * 交易数据vo的基类; 报文数据经socket以Java序列化传送
 */
public class BaseBusinessVO implements Serializable {

	private static final long serialVersionUID = 1L;

}
