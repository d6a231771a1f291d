/*
 * Reads the user id (key "0") and loginDate out of the base response's data object; each value is
 * null if it cannot be found.
 */
package pl.obsalix.czateria.backend.api.response;

import com.google.gson.JsonObject;

public class LoginResponse extends BaseCzateriaApiResponse {

    public final String getUserId(){
        return getDataValue("0");
    }

    public final String getLoginDate(){
        return getDataValue("loginDate");
    }

    private String getDataValue(String key){

        // A null data value, an array or a primitive fails the instanceof check, and so does an
        // object without the key, so each gives null rather than an exception.
        if (data instanceof JsonObject && data.getAsJsonObject().has(key)) {
            return data.getAsJsonObject().get(key).getAsString();

        }
        return null;
    }
}
