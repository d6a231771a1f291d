/*
 * Checked exception that carries only a message supplied by its caller.
 */
package pl.obsalix.czateria.exception;

public class SocketReceivingBugException extends Exception {
	public SocketReceivingBugException(String message) {
		super(message);
	}
}
