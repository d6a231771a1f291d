/*
 * Reads single string values out of an ApiResponse whose data is a JSON object.
 */
package pl.obsalix.czateria.backend.api.response;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Objects;

public final class MapResponse extends ApiResponse {

	public final String getValue(String key) {
		Objects.requireNonNull(data);
		// A missing key or non-object data gives null; a key whose value is an object, array or
		// JSON null fails the cast with ClassCastException.
		if (data instanceof JsonObject && data.getAsJsonObject().has(key)) {
			return ((JsonPrimitive) data.getAsJsonObject().get(key)).getAsString();
		}
		return null;
	}
}
