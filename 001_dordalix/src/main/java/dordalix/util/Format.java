package dordalix.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * C 语言 printf 风格的格式化，一个格式串格式化一个值。
 * 支持 %d %i %f %s %c %%，标志 - 0 + 空格，宽度和 .精度：
 * "-" 左对齐并优先于 "0"；"0" 对数字以 0 补足宽度；%s 的 .n 截取前 n 个字符；
 * %d 的 .n 为最少位数；%f 的 .n 为小数位数（缺省 6）。
 * 例：sprintf("%0-5d", 42) 得 "42   "，sprintf("%05d", -42) 得 "-0042"，sprintf("%-4.2s", "abc") 得 "ab  "。
 */
public class Format {

	private Format() {
	}

	public static String sprintf(String format, Object value) {
		StringBuilder out = new StringBuilder();
		boolean used = false;
		int len = format.length();
		int i = 0;
		while (i < len) {
			char c = format.charAt(i++);
			if (c != '%') {
				out.append(c);
				continue;
			}
			if (i < len && format.charAt(i) == '%') {
				out.append('%');
				i++;
				continue;
			}
			boolean left = false, zero = false, plus = false, space = false;
			for (; i < len; i++) {
				char f = format.charAt(i);
				if (f == '-') left = true;
				else if (f == '0') zero = true;
				else if (f == '+') plus = true;
				else if (f == ' ') space = true;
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
			if (i >= len) {
				throw new IllegalArgumentException("incomplete format: " + format);
			}
			if (used) {
				throw new IllegalArgumentException("more than one conversion in format: " + format);
			}
			used = true;
			char conv = format.charAt(i++);
			String sign = "";
			String body;
			boolean numeric = true;
			switch (conv) {
			case 'd':
			case 'i': {
				body = Long.toString(value instanceof Number ? ((Number) value).longValue()
						: Long.parseLong(String.valueOf(value).trim()));
				if (body.startsWith("-")) {
					sign = "-";
					body = body.substring(1);
				}
				if (precision >= 0) {
					zero = false;
					if (precision == 0 && body.equals("0")) body = "";
					while (body.length() < precision) body = "0" + body;
				}
				break;
			}
			case 'f': {
				double d = value instanceof Number ? ((Number) value).doubleValue()
						: Double.parseDouble(String.valueOf(value).trim());
				if (d < 0 || (d == 0 && 1 / d < 0)) sign = "-";
				if (Double.isNaN(d) || Double.isInfinite(d)) {
					body = Double.isNaN(d) ? "nan" : "inf";
					zero = false;
				} else {
					body = new BigDecimal(Math.abs(d)).setScale(precision < 0 ? 6 : precision, RoundingMode.HALF_EVEN)
							.toPlainString();
				}
				break;
			}
			case 's':
			case 'c': {
				numeric = false;
				body = String.valueOf(value);
				if (conv == 'c' && body.length() > 1) body = body.substring(0, 1);
				if (conv == 's' && precision >= 0 && body.length() > precision) body = body.substring(0, precision);
				break;
			}
			default:
				throw new IllegalArgumentException("unsupported conversion '" + conv + "' in format: " + format);
			}
			if (numeric && sign.length() == 0) {
				sign = plus ? "+" : (space ? " " : "");
			}
			StringBuilder pad = new StringBuilder();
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
