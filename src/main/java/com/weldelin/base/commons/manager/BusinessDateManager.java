/*
 * Supplies business, batch and system dates, reading each organisation's work and batch dates
 * through TbSysBusinessDateManager. Methods that return a Date pass the value through
 * parseDateForFormat, which drops the time of day. The String variant formats with the same
 * thread-local yyyy-MM-dd pattern.
 */
package com.weldelin.base.commons.manager;

import com.weldelin.easyloan.sys.manager.TbSysBusinessDateManager;
import com.weldelin.easyloan.sys.model.TbSysBusinessDate;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessDateManager {
	
	/**
	 * Matched case-insensitively against the record's txClose value.
	 */
	private static String IS_CLOSED = "1";

	/**
	 * SimpleDateFormat is not thread-safe, so each thread formats and parses with its own instance.
	 */
	private static ThreadLocal<DateFormat> DATE_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
	
	private static Logger log = LoggerFactory.getLogger(BusinessDateManager.class);
	
	@Autowired
	TbSysBusinessDateManager tbSysBusinessDateManager;
	
	/**
	 * 读取工作日期表 
	 * @param orgCode 交易机构
	 */
	private TbSysBusinessDate findByOrgCode(String orgCode) {
		return tbSysBusinessDateManager.findByOrgCode(orgCode);
	}

	/**
	 * 获取交易机构的业务日期
	 * @param orgCode 交易机构
	 */
	public Date getBusinessDate(String orgCode) {
		TbSysBusinessDate businessDate = findByOrgCode(orgCode);
		// Copies the work date into a plain java.util.Date; a missing record or a null work date
		// throws NullPointerException here.
		Date temp = new Date(businessDate.getWorkDate().getTime());
		log.debug("organization "+ orgCode+"'s work date is: ");
		return parseDateForFormat(temp);
	}
	
	/**
	 * 根据机构获取业务日期
	 * @param orgCode
	 * @return 格式 yyyy-MM-dd
	 */
	public String getStringBusinessDate(String orgCode) {
		TbSysBusinessDate businessDate = findByOrgCode(orgCode);
		Date temp = new Date(businessDate.getWorkDate().getTime());
		log.debug("organization "+ orgCode+"'s work date is: ");
		return DATE_FORMAT.get().format(temp);
	}

	/**
	 * Formats to yyyy-MM-dd and parses back to truncate to midnight in the default time zone, so
	 * 14:30 on any day becomes 00:00 of that day. If parsing fails, the stack trace is printed and
	 * null is returned.
	 */
	private Date parseDateForFormat(Date temp) {
		Date result = null;
		try {
			String dateFormat = DATE_FORMAT.get().format(temp);
			log.debug(dateFormat);
			result = DATE_FORMAT.get().parse(dateFormat);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取交易机构的批量日期
	 * @param orgCode
	 */
	public Date getBatchDate(String orgCode) {
		TbSysBusinessDate businessDate = findByOrgCode(orgCode);
		// The same as getBusinessDate but reads the batch date, which is likewise truncated to
		// midnight.
		Date temp = new Date(businessDate.getBatchDate().getTime());
		log.debug("organization "+ orgCode+"'s work date is: ");
		return parseDateForFormat(temp);
	}
	
	/**
	 *	判断客户机构是国封日
	 * @param orgCode
	 * @return boolean true 国封日
	 */
	public boolean isClosedForBusiness(String orgCode) {
		TbSysBusinessDate businessDate = findByOrgCode(orgCode);
		// A null txClose yields false, so an unset flag counts as open.
		boolean closed = IS_CLOSED.equalsIgnoreCase(businessDate.getTxClose());
		log.debug("organization "+ orgCode+"is closed: "+closed);
		return closed;
	}

	/**
	 * 获取系统日期
	 */
	public Date getSystemDate() {
		Date today = new Date();
		// Today truncated to midnight, unlike getSystemTime, which keeps the full time.
		return parseDateForFormat(today);
	}
	
	/**
	 * 获取系统时间
	 */
	public Timestamp  getTimestampSystemTime() {
		// The current instant in milliseconds, wrapped as a JDBC Timestamp.
		return new Timestamp(Calendar.getInstance().getTimeInMillis());
	}
	
	/**
	 * 获取系统时间
	 */
	public Date getSystemTime() {
		return new Date();
	}
}
