/*
 * Unchecked base exception whose text output depends on its cause. When the cause is a
 * RuntimeBussinessException, toString and both printStackTrace overloads print only the message,
 * with no class name or trace. getMessage joins the exception's own message with the cause's
 * message.
 */
package dordalix.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class EasyLoanException extends RuntimeException {

	private static final long serialVersionUID = -7866074123502673924L;

	public EasyLoanException() {
		super();
	}

	public EasyLoanException(String msg) {
		super(msg);
	}

	public EasyLoanException(Throwable ex) {
		super(ex);
	}

	public EasyLoanException(String msg, Throwable ex) {
		super(msg, ex);
	}

	public String toString() {
		String s = getClass().getName();				//获取对象的名称
		String message = getLocalizedMessage();			//获取错误提示信息
		// With a RuntimeBussinessException cause, the result is the exception's own message or, if
		// that is null, the cause's message (an empty string when both are null), with no
		// class-name prefix.
		if(this.getCause() != null &&  this.getCause() instanceof RuntimeBussinessException){
			String ie_error = getCause().getLocalizedMessage();
			ie_error = ie_error==null?"":ie_error ;
			return (message != null) ? message : ie_error;		//打印错误提示:如果Throwable的message是null则打印Throwable The cause of的message
		}
		return (message != null) ? (s + ": " + message) : s;
	}
	
	public void printStackTrace(PrintStream s) {
		synchronized (s) {
			// For a RuntimeBussinessException cause, only toString() is printed, so no trace
			// appears; any other cause falls through to the normal Throwable trace.
			if(this.getCause() != null &&  this.getCause() instanceof RuntimeBussinessException){
				s.println(this);
				return ;
			}
		}
		super.printStackTrace(s);
	}
	
	public void printStackTrace(PrintWriter s) {
		synchronized (s) {
			// Same rule as the PrintStream overload.
			if(this.getCause() != null &&  this.getCause() instanceof RuntimeBussinessException){
				s.println(this);
				return ;
			}
		}
		super.printStackTrace(s);
	}
	
	public String getMessage(){
		String ie_error = "";
		// Example: own message "save failed" with cause message "timeout" gives "save
		// failed-timeout". A null own message yields the cause message alone, a blank cause
		// message is dropped, and with no cause and no own message the result is an empty string.
		if(this.getCause()!= null) ie_error = getCause().getLocalizedMessage();
		String messge = super.getMessage();
		if(messge == null){
			messge = ie_error;
		}else{
			if(ie_error != null && !"".equals(ie_error.trim())){
				messge = messge +"-" + ie_error;
			}
		}
		return messge;
	}
}
