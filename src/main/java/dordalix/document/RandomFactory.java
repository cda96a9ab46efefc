package dordalix.document;

import java.util.UUID;

/**
 * 产生唯一随机数的工厂，用于输出文件名的后缀
 *
 */
public class RandomFactory {

	private static final RandomFactory factory = new RandomFactory();

	public static RandomFactory getFactory() {
		return factory;
	}

	/**
	 * @return 每次调用都不同的32位随机字符串
	 */
	public Object generate() {
		// Dashes removed, leaving the UUID's 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
