package com.weldelin.easyloan.asp.manager;

import org.springframework.stereotype.Service;

/**
 * 资产 Manager（产品服务注入，尚无业务方法）
 */
@Service
public class TbAspAssetManager {
}
