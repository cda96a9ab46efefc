package dordalix.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类。
 */
public class DateHelper {

	private DateHelper() {
	}

	/** 当前日期时间 */
	public static Timestamp currDateTime() {
		return new Timestamp(System.currentTimeMillis());
	}

	/** 当前日期时间字符串，格式 yyyy-MM-dd HH:mm:ss */
	public static String currDateAndTime() {
		// A fresh SimpleDateFormat per call, because a shared one is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 将 yyyy-MM-dd 格式的字符串转为日期 */
	public static Date getDate(String date) throws ParseException {
		// Parsing is lenient and stops after the date, so trailing text is ignored.
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}
}
