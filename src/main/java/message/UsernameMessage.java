/*
 * Message carrying only a username, fixed at construction and written by Gson under the key
 * username.
 */
package message;

import app.protocol.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsernameMessage implements Message {

    @Expose
    @SerializedName("username")
    private final String username;

    public UsernameMessage(final String username) {
        this.username = username;
    }
}
