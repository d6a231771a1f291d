package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;

/**
 * One user's card (code 184): the card fields and the user's login.
 */
public class IFSCardUpdateMessage extends SPCard implements IncomingServerMessage {
    @Expose
    @SerializedName("login")
    public String login;
}
