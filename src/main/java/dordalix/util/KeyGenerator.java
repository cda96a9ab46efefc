/*
 * Generates random primary keys as UUID strings with the dashes removed, 32 hex characters long.
 */
package dordalix.util;

import java.util.UUID;

/**
 * 主键生成器。
 */
public class KeyGenerator {

	private KeyGenerator() {
	}

	/** 32 位无横线的 UUID */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
