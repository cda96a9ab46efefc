package com.weldelin.easyloan.linkeasy.meta;

/**
 * 报文
 */
public class MessageVO {
}
