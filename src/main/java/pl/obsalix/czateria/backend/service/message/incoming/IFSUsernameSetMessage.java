package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * The nick the server set (code 200).
 */
public class IFSUsernameSetMessage implements IncomingServerMessage {
    @Expose
    @SerializedName("username")
    public String username;
}
