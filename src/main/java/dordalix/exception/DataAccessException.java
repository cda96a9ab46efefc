package dordalix.exception;

/**
 * 数据访问异常：数据库底层操作失败时抛出（非受检异常）。
 */
public class DataAccessException extends EasyLoanException {

	private static final long serialVersionUID = 1L;

	public DataAccessException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace stays chained under this one.
	 */
	public DataAccessException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
