/*
 * Passes query results back unchanged, and forJVM ignores its argument and returns a new instance
 * on each call.
 */
package dordalix.util;

/**
 * 查询结果对象的占用处理，按 JVM 类型（Constants.JVM_TYPE_*）取得。
 * 结果对象原样交回，不做大小限制。
 */
public class Occupy {

	private Occupy() {
	}

	public static Occupy forJVM(String jvmType) {
		return new Occupy();
	}

	/** 返回传入的查询结果 */
	public Object getObject(Object object) {
		return object;
	}
}
