/*
 * Sends business transactions through the LinkEasy message service after validating them.
 * sendBusiness checks the data and the message's configuration, and that check can block sending
 * while the organisation is closed. It then sends the attached file, if there is one, before the
 * message, and returns the service's reply cast to BaseBusinessVO. Both deprecated public methods
 * only log a warning and return null.
 */
package com.weldelin.base.commons.manager;

import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.easyloan.linkeasy.meta.BaseBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessDataVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessFileDataVo;
import com.weldelin.easyloan.linkeasy.meta.MessageServiceVO;
import com.weldelin.easyloan.linkeasy.meta.MessageVO;
import com.weldelin.easyloan.linkeasy.service.ILinkEasyMessageService;
import com.weldelin.easyloan.linkeasy.util.LinkEasyConfigUtil;

import dordalix.base.BaseManager;
import dordalix.base.EntityDao;
import dordalix.exception.BussinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessManager extends BaseManager<SecurityMenus, String> {

	@Autowired
	ILinkEasyMessageService linkEasyMessageService;
	
	@Autowired
	BusinessDateManager businessDateManager;
	
	private static Logger log = LoggerFactory.getLogger(BusinessManager.class);
	
	
	@Override
	public EntityDao getEntityDao() {
		return null;
	}
	
	public BaseBusinessVO sendBusiness(BusinessDataVO businessData) throws BussinessException{
		// Validation runs first, so a BussinessException stops the call before any file or message
		// goes out.
		checkBusinessData(businessData);
		// When a file is attached, it goes out before the message.
		if(businessData.hasFile()){
			sendFile(businessData.getFileData());
		}
		return sendMessage(businessData.getMessageID(),businessData.getMessageData());
	}
	
	private void checkBusinessData(BusinessDataVO businessData){
		if(businessData==null){
			log.warn("发送的交易数据为空。");
			throw new BussinessException("发送的交易数据为空。" );
		}
		// The configuration is looked up by message ID; when none is found, BussinessException is
		// thrown.
		MessageServiceVO messageServiceVO = (MessageServiceVO) LinkEasyConfigUtil.getMessageConfigInfo(businessData.getMessageID());
		if(messageServiceVO==null){
			log.warn("没有交易{}的配置。",businessData.getMessageID());
			throw new BussinessException("没有此交易的配置。" );
		}
		// The closure check runs only when messageCloseDown is exactly the string "true"; any
		// other value, or null, skips it.
		if(messageServiceVO.getMessageCloseDown()!=null&&"true".equals(messageServiceVO.getMessageCloseDown())){
			// The closure state is always read for organisation code "1", whatever the message or
			// sender.
			String orgCode = "1";
			if(businessDateManager.isClosedForBusiness(orgCode)){
				String msg = "日终对帐,此交易暂时封闭!";
				log.warn(msg);
				throw new BussinessException(msg);
			}
		}
	}
	
	
	@Deprecated
	public BaseBusinessVO sendMessage(BaseBusinessVO businessVO) {
		log.warn("本接口已经更改。");
		return null;
	}
	

	/**
	 * 发送报文
	 * @param messageID 交易编号
	 * @param businessVO 交易数据vo 
	 */
	private BaseBusinessVO sendMessage(String messageID,BaseBusinessVO businessVO) {
		MessageVO messageVO = new MessageVO();
		messageVO.setMessageId(messageID);
		messageVO.setDataVO(businessVO);
		// The service's reply is cast to BaseBusinessVO, so a reply of any other type throws
		// ClassCastException to the caller.
		return (BaseBusinessVO)linkEasyMessageService.send(messageVO);
	}
	
	
	/**
	 * 发送文件
	 * @param fileData 文件数据vo 
	 */
	private void sendFile(BusinessFileDataVo fileData) {
		linkEasyMessageService.sendFile(fileData);
	}
	@Deprecated
	public  BaseBusinessVO sendMessageAndFileWithHeader(BaseBusinessVO businessVO,BaseBusinessVO header) {
		log.warn("本接口已经更改。");
		return null;
	}
	
	
}
