package pl.obsalix.iwamobilesdk.connection;

/**
 * Receives each text frame a connector reads, unparsed.
 */
public interface MessageDelegate {
	void onMessage(String message);
}
