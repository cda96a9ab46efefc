/*
 * Base-service contract for SecurityMenus with String keys, implemented by socket handlers.
 */
package com.weldelin.demo.business.service;

import com.weldelin.base.commons.model.SecurityMenus;

import dordalix.base.BaseService;

public interface SocketTestService extends BaseService<SecurityMenus, String>{

}
