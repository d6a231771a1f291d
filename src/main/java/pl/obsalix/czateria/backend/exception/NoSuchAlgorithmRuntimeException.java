/*
 * Unchecked exception that carries another exception as its cause.
 */
package pl.obsalix.czateria.backend.exception;

public class NoSuchAlgorithmRuntimeException extends RuntimeException {

	public NoSuchAlgorithmRuntimeException(Throwable cause) {
		super(cause);
	}
}
