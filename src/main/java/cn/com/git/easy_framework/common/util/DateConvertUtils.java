package cn.com.git.easy_framework.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串互相转换。
 */
public class DateConvertUtils {

	private DateConvertUtils() {
	}

	/** Formats a date with the pattern; null gives null. */
	public static String format(Date date, String dateFormat) {
		if (date == null) {
			return null;
		}
		// A new SimpleDateFormat is built on each call because instances are not thread-safe and
		// this method is static.
		return new SimpleDateFormat(dateFormat).format(date);
	}

	/**
	 * Parses the text with the pattern into targetResultType (java.util.Date, java.sql.Date,
	 * java.sql.Time or java.sql.Timestamp); blank text gives null.
	 */
	public static <T extends Date> T parse(String dateString, String dateFormat, Class<T> targetResultType) {
		// Whitespace-only text also counts as blank and gives null.
		if (dateString == null || dateString.trim().length() == 0) {
			return null;
		}
		try {
			long time = new SimpleDateFormat(dateFormat).parse(dateString).getTime();
			// targetResultType needs a public constructor taking epoch milliseconds as a long. All
			// four listed types have one.
			return targetResultType.getConstructor(long.class).newInstance(time);
		} catch (ParseException e) {
			throw new IllegalArgumentException("'" + dateString + "' does not match the date format " + dateFormat, e);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot create " + targetResultType.getName(), e);
		}
	}
}
