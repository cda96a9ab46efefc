package dordalix.util;

import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.converters.DateConverter;
import org.apache.commons.beanutils.converters.DateTimeConverter;
import org.apache.commons.beanutils.converters.SqlDateConverter;
import org.apache.commons.beanutils.converters.SqlTimestampConverter;

/**
 * 为 BeanUtils 注册按格式转换的日期转换器。
 */
public class ConvertRegisterHelper {

	private ConvertRegisterHelper() {
	}

	/**
	 * Registers converters for java.util.Date, java.sql.Date and java.sql.Timestamp that accept
	 * the given patterns; an empty value converts to null.
	 */
	public static void registerConverters(ConvertUtilsBean convertUtils, String[] datePatterns) {
		// Each converter gets null as its default. A value matching none of the patterns therefore
		// also converts to null instead of throwing.
		convertUtils.register(setPatterns(new DateConverter(null), datePatterns), java.util.Date.class);
		convertUtils.register(setPatterns(new SqlDateConverter(null), datePatterns), java.sql.Date.class);
		convertUtils.register(setPatterns(new SqlTimestampConverter(null), datePatterns), java.sql.Timestamp.class);
	}

	private static DateTimeConverter setPatterns(DateTimeConverter converter, String[] patterns) {
		// Patterns are tried in array order, and the first one that parses wins.
		converter.setPatterns(patterns);
		return converter;
	}
}
