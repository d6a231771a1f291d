package pl.obsalix.iwamobilesdk.connection;

/**
 * Where a connector connects: scheme, host, port and path, joined by {@link #getUrl()}.
 */
public class ConnectorParams {
	private final String scheme;
	private final String host;
	private final String port;
	private final String path;

	protected ConnectorParams(String scheme, String host, String port, String path) {
		this.scheme = scheme;
		this.host = host;
		this.port = port;
		this.path = path;
	}

	/** e.g. "wss://host:8443/collector" */
	public final String getUrl() {
		return scheme + "://" + host + ":" + port + "/" + path;
	}
}
