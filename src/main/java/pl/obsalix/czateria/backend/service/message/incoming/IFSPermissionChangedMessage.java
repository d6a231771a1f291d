package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * A user's permission changed (code 140).
 */
public class IFSPermissionChangedMessage implements IncomingServerMessage {
    @Expose
    @SerializedName("login")
    public String login;

    @Expose
    @SerializedName("permission")
    public int permission;
}
