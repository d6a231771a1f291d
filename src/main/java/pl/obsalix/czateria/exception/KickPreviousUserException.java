/*
 * Checked exception with just a caller-supplied message and no other state.
 */
package pl.obsalix.czateria.exception;

public class KickPreviousUserException extends Exception {
	public KickPreviousUserException(String message) {
		super(message);
	}
}
