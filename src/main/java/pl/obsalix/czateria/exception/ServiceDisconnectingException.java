/*
 * Checked exception whose no-argument form uses a fixed message; the other form takes any message.
 */
package pl.obsalix.czateria.exception;

public class ServiceDisconnectingException extends Exception {
	public ServiceDisconnectingException() {
		super("Service is disconnecting");
	}

	public ServiceDisconnectingException(String detailMessage) {
		super(detailMessage);
	}
}
