/*
 * Reloads the shared sqlSessionFactory bean on request, so its SQL mappings are rebuilt in place.
 */
package com.weldelin.base.commons.action;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import dordalix.SqlSessionFactoryFactoryBean;
import dordalix.base.BaseStruts2Action;
import dordalix.exception.EasyLoanException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlSessionAction extends BaseStruts2Action
{
  private static Logger log = LoggerFactory.getLogger(SqlSessionAction.class);

  /**
   * Static, so every instance shares the one bean, which is fetched when the class is first
   * loaded.
   */
  private static SqlSessionFactoryFactoryBean sqlSessionFactory = (SqlSessionFactoryFactoryBean)ApplicationContextHolder.getBean("sqlSessionFactory");

  public void reloadSqlSession()
    throws EasyLoanException
  {
    try
    {
      log.debug("sqlSessionFactory---->" + sqlSessionFactory);
      // The config location is cleared before afterPropertiesSet, so the rebuild runs without it.
      // Any failure is wrapped in an EasyLoanException that carries the original message.
      sqlSessionFactory.setConfigLocation(null);
      sqlSessionFactory.afterPropertiesSet();
    } catch (Exception e) {
      e.printStackTrace();
      throw new EasyLoanException("重新加载SQL映射失败:" + e.getMessage());
    }
  }
}
