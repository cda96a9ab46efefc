/*
 * Contract for beans that process one received transaction and return the response data object.
 */
package com.weldelin.easyloan.linkeasy.service;

import com.weldelin.easyloan.linkeasy.meta.BaseBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessDataVO;

/**
 * socket 服务端的交易处理接口; LinkSocketService 把收到的交易交给为该交易编号配置的bean
 */
public interface IBusinessSocketService {

	public BaseBusinessVO service(BusinessDataVO data);
}
