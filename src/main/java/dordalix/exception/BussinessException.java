package dordalix.exception;

/**
 * 业务异常：业务规则不满足时抛出（非受检异常）。
 */
public class BussinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is the only detail carried; this form has no cause.
	 */
	public BussinessException(String msg) {
		super(msg);
	}

	public BussinessException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
