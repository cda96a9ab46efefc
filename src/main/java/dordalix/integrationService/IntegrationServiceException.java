/*
 * Unchecked exception for IntegrationServiceContext setup and lookup failures, with optional
 * cause.
 */
package dordalix.integrationService;

public class IntegrationServiceException extends RuntimeException {
	public IntegrationServiceException(String msg) {
		super(msg);
	}

	public IntegrationServiceException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
