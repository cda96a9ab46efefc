/*
 * Builds sample outbound requests and sends them through BusinessManager.sendBusiness, logging the
 * reply's response code and message. sendMessage sends a message payload only; sendMessageAndFile
 * also attaches a file with a header and 1000 generated rows written as ";"-separated columns. The
 * base-service CRUD methods do no work and return null or false.
 */
package com.weldelin.demo.business.service.impl;

import com.weldelin.base.commons.manager.BusinessManager;
import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.demo.business.service.TuxedoTestService;
import com.weldelin.demo.business.vo.business.FileBodyBusinessVO;
import com.weldelin.demo.business.vo.business.FileHeaderBusinessVO;
import com.weldelin.demo.business.vo.business.MessageBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessDataVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessFileDataVo;

import java.util.Date;
import java.util.List;

import dordalix.util.json.ListRange;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * tuxedo客户端服务实现类
 */
@Controller
@Transactional
public class TuxedoTestServiceImpl implements TuxedoTestService
{

	/**
	 * 日志记录器
	 */
	private final Logger log = LoggerFactory.getLogger(TuxedoTestServiceImpl.class);

	/**
	 * Sends each built BusinessDataVO; both send methods cast its reply to MessageBusinessVO and
	 * only log it.
	 */
	@Autowired
	BusinessManager businessManager;

	@Override
	public void sendMessage()
	{
		log.debug("进入Service中sendMessage方法");
		MessageBusinessVO vo = new MessageBusinessVO();
		// Same count, rate and sequence as sendMessageAndFile; only the file name differs.
		vo.setCount(100);
		vo.setFileName("userData_2002.txt");
		vo.setLocalDate(new Date());
		vo.setRate(123.34);
		vo.setSeq("12345678");
		BusinessDataVO businessData = new BusinessDataVO();
		// Message ID "000010" here versus "000020" in sendMessageAndFile; no file data is added to
		// this request.
		businessData.setMessageID("000010");
		businessData.setMessageData(vo);
		MessageBusinessVO returnVO = (MessageBusinessVO) businessManager.sendBusiness(businessData);
		log.debug("响应码{}响应信息{}", returnVO.getResCode(), returnVO.getResError());

	}

	@Override
	public void sendMessageAndFile()
	{
		log.debug("进入Service中sendMessage方法");
		MessageBusinessVO vo = new MessageBusinessVO();
		vo.setCount(100);
		vo.setFileName("userData_2012.txt");
		vo.setLocalDate(new Date());
		vo.setRate(123.34);
		vo.setSeq("12345678");

		BusinessDataVO businessData = new BusinessDataVO();
		businessData.setMessageID("000020");
		businessData.setMessageData(vo);
		// 添加文件数据
		BusinessFileDataVo fileData = businessData.newFileData();
		// 设置文件头部数据
		FileHeaderBusinessVO fileHeader = new FileHeaderBusinessVO();
		fileHeader.setDepartmentCode("1234");
		fileHeader.setDepartmentName("综合部");
		// num sets both the header's userCount and the number of body rows, keeping them equal at
		// 1000.
		int num = 1000;
		fileHeader.setUserCount(num);
		fileData.setFileHeadData(fileHeader);
		// 生成文件体数据
		for (int i = 0; i < num; i++)
		{
			FileBodyBusinessVO body = new FileBodyBusinessVO();
			// Row fields derive from i: num runs 1 to 1000, age uses integer division so i=0 gives
			// 2, i=1 gives 7 and i=999 gives 4997, sex alternates starting with 男, and phone
			// appends i, e.g. "123456780" for i=0.
			body.setNum(i + 1);
			body.setUserCode("code" + i);
			body.setUserName("张三");
			body.setAge((i * 10 + 4) / 2);
			body.setCity("北京");
			body.setBirthday(new Date());
			body.setSex((i % 2 == 0) ? "男" : "女");
			body.setPhone("12345678" + i);
			// Salary is random in [10213123, 10214123), so file content differs between runs.
			body.setSalary(Math.random() * 1000 + 10213123);
			body.setAddress("北京市丰台区大井七十二号院" + i + "号");
			fileData.addFileBodyData(body);
		}
		//设置文件格式
		fileData.setBySeparator(true); // true代表文件每列数据用分隔符(;)分隔，否则文件每列的叙述按照字节方式存储
		// After this, the file name is copied from the message payload, so both carry
		// "userData_2012.txt".
		fileData.setFileFieldSeparator(";");
		// 设置文件名称
		fileData.setFileName(vo.getFileName());

		MessageBusinessVO returnVO = (MessageBusinessVO) businessManager.sendBusiness(businessData);
		log.debug("响应码{}响应信息{}", returnVO.getResCode(), returnVO.getResError());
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
