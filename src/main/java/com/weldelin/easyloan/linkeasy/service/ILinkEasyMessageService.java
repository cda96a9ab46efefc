package com.weldelin.easyloan.linkeasy.service;

import com.weldelin.easyloan.linkeasy.meta.BusinessFileDataVo;
import com.weldelin.easyloan.linkeasy.meta.MessageVO;

/**
 * 报文发送: 经socket把报文和文件发给 LinkSocketService
 */
public interface ILinkEasyMessageService {

	/**
	 * 发送报文, 返回对方的响应数据 (BaseBusinessVO)
	 */
	public Object send(MessageVO messageVO);

	/**
	 * 发送文件; 本线程随后发送的报文带上此文件
	 */
	public void sendFile(BusinessFileDataVo fileData);
}
