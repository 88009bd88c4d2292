/*
 * Unchecked exception that carries a message, a cause, or both, passing each to the matching
 * RuntimeException constructor.
 */
package talvator.WASP;

public class AppRuntimeException extends RuntimeException {
	private static final long serialVersionUID = -4738336175050337570L;

	public AppRuntimeException(String msg) {
		super(msg);
	}
	
	public AppRuntimeException(Throwable cause) {
		super(cause);
	}

	public AppRuntimeException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
