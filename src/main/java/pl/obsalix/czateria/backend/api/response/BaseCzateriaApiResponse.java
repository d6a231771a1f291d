/*
 * Holds the common envelope that Gson fills from an API reply: an untyped data element plus
 * status, code and msg, with read-only getters. Subclasses such as LoginResponse read their own
 * values out of data. The @Expose marks matter only when Gson is built to skip fields that lack
 * it.
 */
package pl.obsalix.czateria.backend.api.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base JSON structure of API response
 */
public class BaseCzateriaApiResponse {

    @Expose @SerializedName(value = "data")
    protected JsonElement data;
    @Expose @SerializedName(value = "status")
    protected int status;
    @Expose @SerializedName(value = "code")
    protected int code;
    @Expose @SerializedName(value = "msg")
    protected String msg;

    public final JsonElement getData() {
        return data;
    }

    public final int getStatus() {
        return status;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }


    @Override
    public String toString() {
        // Gives the four fields as comma-separated key:value pairs with no enclosing braces, e.g.
        // data null, status 1, code 0, msg "ok" gives "data":null,"status":1,"code":0,"msg":ok.
        return String.format("\"data\":%s,\"status\":%d,\"code\":%d,\"msg\":%s", data, status, code, msg);
    }

    /**
     * Convenience method for checking operation success
     */
    public final boolean isSuccess(){
        // Only status 1 counts as success; 0 or any other value returns false whatever code and
        // msg hold.
        return status ==1;
    }
}
