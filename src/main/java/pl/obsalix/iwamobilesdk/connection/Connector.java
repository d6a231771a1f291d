/*
 * Transport contract: open a connection and send data, reporting success.
 */
package pl.obsalix.iwamobilesdk.connection;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;

public interface Connector {

	void open();

	boolean send(Data data);

}
