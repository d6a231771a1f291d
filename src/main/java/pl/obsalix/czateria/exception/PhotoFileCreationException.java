/*
 * Checked exception wrapping a cause, whose message comes from the cause's toString.
 */
package pl.obsalix.czateria.exception;

public class PhotoFileCreationException extends Exception {
	public PhotoFileCreationException(Throwable cause) {
		super(cause);
	}
}
