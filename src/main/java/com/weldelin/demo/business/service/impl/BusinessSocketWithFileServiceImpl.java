/*
 * Handles an incoming socket business request that may carry a file besides the message payload.
 * The message fields are logged; then, if the request reports a file, the header's department
 * fields and every body row are logged too. The reply is a new MessageBusinessVO: resCode "0001"
 * with "系统错误" for a null request, otherwise resCode and resError "0000", and file content never
 * changes it. The base-service CRUD methods do no work and return null or false.
 */
package com.weldelin.demo.business.service.impl;

import com.weldelin.base.commons.model.SecurityMenus;
import com.weldelin.demo.business.service.SocketTestService;
import com.weldelin.demo.business.vo.business.FileBodyBusinessVO;
import com.weldelin.demo.business.vo.business.FileHeaderBusinessVO;
import com.weldelin.demo.business.vo.business.MessageBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BaseBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessDataVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessFileDataVo;
import com.weldelin.easyloan.linkeasy.service.IBusinessSocketService;

import java.util.List;

import dordalix.util.json.ListRange;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * socket 服务的服务端接口实现,接收数据和文件
 * 
 */
@Controller
@Transactional
public class BusinessSocketWithFileServiceImpl implements SocketTestService, IBusinessSocketService
{

	private static Logger log = LoggerFactory.getLogger(BusinessSocketWithFileServiceImpl.class);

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
			// Payload must be a MessageBusinessVO, as in the message-only handler; other types
			// throw ClassCastException.
			MessageBusinessVO svo = (MessageBusinessVO) messageData;
			log.debug("seq={};localDate={};fileName={};count={};rate={}", svo.getSeq(), svo.getLocalDate(), svo.getFileName(), svo.getCount(), svo.getRate());
			if (data.hasFile())
			{// 存在文件
				BusinessFileDataVo fileData = data.getFileData();
				// hasFile() and a non-null file object are checked separately; a missing file
				// object skips all file logging but still returns success.
				if (fileData != null)
				{
					if (fileData.hasFileHead())
					{
						// The header is expected as FileHeaderBusinessVO; a null header is
						// skipped, but the body rows are still read.
						FileHeaderBusinessVO fileHeader = (FileHeaderBusinessVO) fileData.getFileHeadData();
						if (fileHeader != null) log.debug("code={}name={}userCount={}", fileHeader.getDepartmentCode(), fileHeader.getDepartmentName(),
								fileHeader.getUserCount());
					}
					List<BaseBusinessVO> fileBodys = fileData.getFileBodyDataList();
					// Each row must be a FileBodyBusinessVO; rows are only logged, so their order
					// and count do not affect the reply.
					for (BaseBusinessVO fileBody : fileBodys)
					{
						FileBodyBusinessVO body = (FileBodyBusinessVO) fileBody;
						log.debug("num={}userCode={}userName={}age={}city={}birthday={}sex={}phone={}salary={}address={}", body.getNum(),
								body.getUserCode(), body.getUserName(), body.getAge(), body.getCity(), body.getBirthday(), body.getSex(), body.getPhone(),
								body.getSalary(), body.getAddress());
					}
				}
			}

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
