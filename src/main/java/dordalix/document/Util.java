/*
 * Exposes one static helper that returns RandomFactory's generated value as a String.
 */
package dordalix.document;

/**
 * 工具类
 */
public class Util {
	
	/**
	 * 唯一随机数
	 * @return
	 */
	public static String generateRandom() {
		RandomFactory randomFactory = RandomFactory.getFactory();
		return (String) randomFactory.generate();
	}

}
