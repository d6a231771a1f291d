/*
 * Wraps a Data payload with its type, read once at construction, and its creation time in
 * milliseconds.
 */
package pl.obsalix.iwamobilesdk;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class Operation {
	public Data data;
	private Type type;
	private long createdAtMillis;

	public Operation(Data data) {
		this.data = data;
		this.type = data.getType();
		this.createdAtMillis = System.currentTimeMillis();
	}
}
