/*
 * Changes a business record's status by looking up a bean whose name comes from the business code,
 * then calling IBPMStatusManager.updateStatus on it.
 */
package dordalix.integrationService;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import dordalix.base.IBPMStatusManager;
import dordalix.exception.BussinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class BusinessStatusUpdateService {

	Logger log = LoggerFactory.getLogger(BusinessStatusUpdateService.class);
	
	public void updateBusinessStatus(String businessCode, String businessID,
			String status) {
		log.info("准备更新业务" + businessCode + "的记录" + businessID + "状态为" + status);
		String managerBeanName = getManagerBeanName(businessCode);
		Object obj = ApplicationContextHolder.getBean(managerBeanName);
		// A bean that does not implement IBPMStatusManager, or a null lookup result, fails here
		// with BussinessException instead of a ClassCastException on the cast below.
		if (!(obj instanceof IBPMStatusManager)) {
			String message = "业务没有实现接口IBPMStatusManager";
			log.warn(message);
			throw new BussinessException(message);
		}
		IBPMStatusManager bpmStatusManager = (IBPMStatusManager)obj;
		bpmStatusManager.updateStatus(businessID, status);
	}

	private String getManagerBeanName(String businessCode) {
		return null;
	}
}
