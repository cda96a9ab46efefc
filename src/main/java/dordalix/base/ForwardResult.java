package dordalix.base;

import org.apache.struts2.result.ServletDispatcherResult;

import com.opensymphony.xwork2.ActionInvocation;

/**
 * Struts2 结果：action方法返回的JSP路径即转发目标；void方法（无结果码）自行输出应答。
 */
public class ForwardResult extends ServletDispatcherResult {

	private static final long serialVersionUID = 1L;

	@Override
	public void execute(ActionInvocation invocation) throws Exception {
		// A null result code means a void action has already written its own response, so nothing
		// is forwarded.
		if (invocation.getResultCode() != null) {
			doExecute(invocation.getResultCode(), invocation);
		}
	}
}
