/*
 * Static string helpers over commons-lang and java.util.regex: null to empty, regex replace,
 * extracting the first group of each match, counting substrings and building a query string from a
 * map.
 */
package dordalix.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 字符串工具类。
 */
public class StringHelper {

	private StringHelper() {
	}

	public static boolean isNotEmpty(String str) {
		return StringUtils.isNotEmpty(str);
	}

	/** null 转为空字符串 */
	public static String NullToSpace(String str) {
		return str == null ? "" : str;
	}

	/** 把 text 中匹配 regex 的部分全部替换为 replacement */
	public static String regexReplace(String text, String regex, String replacement) {
		// The pattern is compiled on every call, and in the replacement "$n" and backslash keep
		// their Matcher.replaceAll meaning.
		return Pattern.compile(regex).matcher(text).replaceAll(replacement);
	}

	/** word 在 text 中出现的次数 */
	public static int getWordNumber(String text, String word) {
		// Counts occurrences that do not overlap, so "aaaa" with "aa" gives 2, and a null or empty
		// text or word gives 0.
		return StringUtils.countMatches(text, word);
	}

	/** 取每个匹配的第一个分组，以 separator 连接 */
	public static String getWordsByRegex(String text, String regex, String separator) {
		Matcher m = Pattern.compile(regex).matcher(text);
		StringBuilder words = new StringBuilder();
		// The separator goes before every match except the first, so text "a1b2" with regex
		// "(\\d)" and "," gives "1,2".
		while (m.find()) {
			if (words.length() > 0) {
				words.append(separator);
			}
			// The regex needs at least one capturing group, or group(1) throws
			// IndexOutOfBoundsException.
			words.append(m.group(1));
		}
		return words.toString();
	}

	/** 参数拼接为 key1=value1&key2=value2 */
	public static String getParamString(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// A null value becomes "key=". Keys and values are not URL-encoded, and the pairs
			// follow the map's iteration order.
			sb.append(e.getKey()).append('=').append(NullToSpace(e.getValue()));
		}
		return sb.toString();
	}
}
