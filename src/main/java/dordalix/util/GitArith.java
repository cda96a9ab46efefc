package dordalix.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算。
 */
public class GitArith {

	private GitArith() {
	}

	/**
	 * 四舍五入到小数点后 scale 位（按十进制写法舍入，如 2.675 得 2.68）。
	 */
	public static double round(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		// Rounding runs on the Double.toString digits, not the binary value. Scale 0 is allowed.
		return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
