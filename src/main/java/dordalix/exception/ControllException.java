/*
 * Subclass of EasyLoanException that only forwards each constructor form, so it inherits that
 * class's message and stack-trace formatting.
 */
package dordalix.exception;

public class ControllException extends EasyLoanException {
	
	private static final long serialVersionUID = 9180271432625490603L;

	public ControllException(){
		super();
	}
	
	public ControllException(String msg){
		super(msg);
	}
	
	public ControllException(Throwable ex){
		super(ex);
	}
	
	public ControllException(String msg,Throwable ex){
		super(msg,ex);
	}
}
