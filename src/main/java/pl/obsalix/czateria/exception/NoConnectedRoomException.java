/*
 * Checked exception holding only the message given at construction.
 */
package pl.obsalix.czateria.exception;

public class NoConnectedRoomException extends Exception {
	public NoConnectedRoomException(String message) {
		super(message);
	}
}
