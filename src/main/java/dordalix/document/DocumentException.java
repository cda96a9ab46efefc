package dordalix.document;

/**
 * 整合平台文件导出和模板解析时的异常（非受检）
 *
 */
public class DocumentException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it; only a message is carried, never a cause.
	 */
	public DocumentException(String msg) {
		super(msg);
	}
}
