/*
 * Checked exception that stores nothing but the message it is given.
 */
package pl.obsalix.czateria.exception;

public class QueueOverflowException extends Exception {
	public QueueOverflowException(String message) {
		super(message);
	}
}
