package dordalix.exception;

/**
 * 运行期业务异常。作为 EasyLoanException 的原因时，只显示业务提示信息而不打印堆栈。
 */
public class RuntimeBussinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * With this constructor, getMessage() returns null and there is no cause.
	 */
	public RuntimeBussinessException() {
		super();
	}

	public RuntimeBussinessException(String msg) {
		super(msg);
	}

	public RuntimeBussinessException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
