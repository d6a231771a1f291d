package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * A friend left the chat (code 158); displayable.
 */
public class IFSFriendOrEnemyOutCzateriaMessage implements IncomingServerMessage {
    @Override
    public final boolean isDisplayable() {
        return true;
    }

    @Expose
    @SerializedName("login")
    public String login;
}
