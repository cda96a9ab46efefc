package cn.com.git.easy_framework.common.util.holder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.WebApplicationContext;

/**
 * 持有Spring ApplicationContext的静态类
 * <p>The web context always takes the holder; any other context (the rule engine's own, built
 * by ConfigManager or a main) only while the holder is empty, so the web app keeps its beans.
 */
public class ApplicationContextHolder implements ApplicationContextAware {

	private static Logger log = LoggerFactory.getLogger(ApplicationContextHolder.class);

	private static ApplicationContext applicationContext;

	/**
	 * The field is static and set from an instance callback. Every WebApplicationContext replaces
	 * it, so the last web context wins, while a later non-web context is ignored.
	 */
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		if (applicationContext == null || context instanceof WebApplicationContext) {
			ApplicationContextHolder.applicationContext = context;
		} else {
			log.info("ApplicationContextHolder already holded 'applicationContext', keeps it.");
		}
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Throws IllegalStateException until some context has been set. An unknown bean name fails
	 * inside Spring's getBean.
	 */
	public static Object getBean(String beanName) {
		if (applicationContext == null) {
			throw new IllegalStateException("applicationContext is not set, ApplicationContextHolder is not defined in the spring context");
		}
		return applicationContext.getBean(beanName);
	}
}
