package dordalix.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * C 语言 printf 风格的格式化，一个格式串格式化一个值：一个 %d、%f 或 %s 及其前后的文字，
 * 标志 - 和 0，宽度，%s 和 %f 的 .精度：
 * "-" 左对齐并优先于 "0"；"0" 对数字以 0 补足宽度；%s 的 .n 截取前 n 个字符；
 * %f 的 .n 为小数位数（缺省 6）；%d、%f 的值为数字。
 * 例：sprintf("%0-5d", 42) 得 "42   "，sprintf("%05d", -42) 得 "-0042"，sprintf("%-4.2s", "abc") 得 "ab  "。
 */
public class Format {

	private Format() {
	}

	public static String sprintf(String format, Object value) {
		StringBuilder out = new StringBuilder();
		int len = format.length();
		int i = 0;
		while (i < len) {
			char c = format.charAt(i++);
			if (c != '%') {
				out.append(c);
				continue;
			}
			boolean left = false, zero = false;
			for (; i < len; i++) {
				char f = format.charAt(i);
				if (f == '-') left = true;
				else if (f == '0') zero = true;
				else break;
			}
			int width = 0;
			while (i < len && Character.isDigit(format.charAt(i))) {
				width = width * 10 + (format.charAt(i++) - '0');
			}
			int precision = -1;
			if (i < len && format.charAt(i) == '.') {
				i++;
				precision = 0;
				while (i < len && Character.isDigit(format.charAt(i))) {
					precision = precision * 10 + (format.charAt(i++) - '0');
				}
			}
			// A format that ends after '%', its flags, width or precision has no conversion char
			// and throws StringIndexOutOfBoundsException.
			char conv = format.charAt(i++);
			String sign = "";
			String body;
			boolean numeric = true;
			switch (conv) {
			case 'd': {
				body = Long.toString(((Number) value).longValue());
				if (body.startsWith("-")) {
					sign = "-";
					body = body.substring(1);
				}
				break;
			}
			case 'f': {
				double d = ((Number) value).doubleValue();
				if (d < 0) sign = "-";
				// new BigDecimal(double) keeps the exact binary value, so "%.2f" of 2.675 gives
				// "2.67". A value of -0.0 gets no sign.
				body = new BigDecimal(Math.abs(d)).setScale(precision < 0 ? 6 : precision, RoundingMode.HALF_EVEN)
						.toPlainString();
				break;
			}
			case 's': {
				numeric = false;
				body = String.valueOf(value);
				if (precision >= 0 && body.length() > precision) body = body.substring(0, precision);
				break;
			}
			default:
				throw new IllegalArgumentException("unsupported conversion '" + conv + "' in format: " + format);
			}
			StringBuilder pad = new StringBuilder();
			// Width counts sign and body. A longer result is never cut; only the %s precision
			// shortens text.
			for (int n = width - sign.length() - body.length(); n > 0; n--) {
				pad.append(left || !(zero && numeric) ? ' ' : '0');
			}
			if (left) out.append(sign).append(body).append(pad);
			else if (zero && numeric) out.append(sign).append(pad).append(body);
			else out.append(pad).append(sign).append(body);
		}
		return out.toString();
	}
}
