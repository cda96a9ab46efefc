/*
 * Handles an incoming socket business request that carries only a message payload, logs its fields
 * and returns a MessageBusinessVO reply. A null request yields resCode "0001" with error "系统错误";
 * otherwise the reply has resCode and resError "0000". The inherited base-service CRUD methods do
 * no work and return null or false.
 */
package com.weldelin.demo.business.service.impl;

import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.demo.business.service.SocketTestService;
import com.weldelin.demo.business.vo.business.MessageBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BaseBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessDataVO;
import com.weldelin.easyloan.linkeasy.service.IBusinessSocketService;

import java.util.List;

import dordalix.util.json.ListRange;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 处理socket接收的业务逻辑
 * 
 */
@Controller
@Transactional
public class BusinessSocketServiceImpl implements SocketTestService, IBusinessSocketService
{

	private static Logger log = LoggerFactory.getLogger(BusinessSocketServiceImpl.class);

	/**
	 * Entry point called with each received request; the reply is always a new MessageBusinessVO,
	 * never the incoming payload.
	 */
	public BaseBusinessVO service(BusinessDataVO data)
	{
		if (data == null)
		{
			log.warn("数据为空。");
			MessageBusinessVO svo = new MessageBusinessVO();
			svo.setResCode("0001");
			svo.setResError("系统错误");
			log.warn("交易失败");
			return svo;
		}
		else
		{
			BaseBusinessVO messageData = data.getMessageData();
			// The payload must be a MessageBusinessVO; another type throws ClassCastException, and
			// a null payload fails on the log call below.
			MessageBusinessVO svo = (MessageBusinessVO) messageData;
			log.debug("seq={};localDate={};fileName={};count={};rate={}", svo.getSeq(), svo.getLocalDate(), svo.getFileName(), svo.getCount(), svo.getRate());
			MessageBusinessVO result = new MessageBusinessVO();
			result.setResCode("0000");
			result.setResError("0000");
			log.debug("交易成功");
			return result;
		}

	}

	@Override
	public ListRange getById(String id, List<String> lst)
	{
		// 不做处理
		return null;
	}

	@Override
	public ListRange save(SecurityMenus entity)
	{
		// 不做处理
		return null;
	}

	@Override
	public ListRange deleteById(String id)
	{
		// 不做处理
		return null;
	}

	@Override
	public ListRange update(SecurityMenus entity)
	{
		// 不做处理
		return null;
	}

	@Override
	public ListRange delete(String checkIds)
	{
		// 不做处理
		return null;
	}

	@Override
	public boolean isUnique(SecurityMenus entity, String uniquePropertyNames)
	{
		// 不做处理
		return false;
	}

}
