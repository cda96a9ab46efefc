package com.weldelin.base.commons.vo.business;

/**
 * 第三方开户或修改账户的通知报文（SecurityMenuService.accept 的参数）
 */
public class AdvanceMsgVO {
}
