/*
 * Outgoing request about a single user. It holds one final username, fixed in the constructor and
 * serialized as username.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;

public class OTSShowFriendMessage implements OutgoingServerMessage {

    @Expose
    @SerializedName("username")
    private final String username;

    public OTSShowFriendMessage(String username){
        this.username = username;
    }

}
