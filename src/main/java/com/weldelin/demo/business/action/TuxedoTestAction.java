/*
 * Struts2 action whose two entry points log at debug level and hand off to TuxedoTestService. One
 * calls its message send and the other its message-with-file send.
 */
package com.weldelin.demo.business.action;

import com.weldelin.demo.business.service.TuxedoTestService;

import dordalix.base.BaseStruts2Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class TuxedoTestAction extends BaseStruts2Action{

	private static Logger log = LoggerFactory
	.getLogger(TuxedoTestAction.class);
	
	@Autowired
	TuxedoTestService tuxedoTestService;
	
	public void sendMessage(){
		
		log.debug("进入Action中sendMessage方法");
		tuxedoTestService.sendMessage();
		
	}
	
	public void sendMessageFile(){
		
		// The log text is the same as in sendMessage, so the debug output does not show which of
		// the two methods ran.
		log.debug("进入Action中sendMessage方法");
		tuxedoTestService.sendMessageAndFile();
		
	}

}
