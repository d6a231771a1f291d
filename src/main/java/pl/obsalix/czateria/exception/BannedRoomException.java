/*
 * Checked exception that carries only the message its caller passes.
 */
package pl.obsalix.czateria.exception;

public class BannedRoomException extends Exception {
	public BannedRoomException(String message) {
		super(message);
	}
}
