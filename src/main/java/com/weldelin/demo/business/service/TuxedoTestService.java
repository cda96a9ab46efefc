package com.weldelin.demo.business.service;

import com.weldelin.base.commons.model.SecurityMenus;

import dordalix.base.BaseService;

/**
 * tuxedo客户端服务接口
 */
public interface TuxedoTestService extends BaseService<SecurityMenus, String>
{
	/**
	 * 发送消息
	 */
	public void sendMessage();
	/**
	 * 发送消息和文件
	 */
	public void sendMessageAndFile();
}
