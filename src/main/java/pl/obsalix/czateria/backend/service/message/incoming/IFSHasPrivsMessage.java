package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * A user's has-priv flag (code 137).
 */
public class IFSHasPrivsMessage implements IncomingServerMessage {
    @Expose
    @SerializedName("login")
    public String login;

    @Expose
    @SerializedName("hasPrivs")
    public int hasPrivs;
}
