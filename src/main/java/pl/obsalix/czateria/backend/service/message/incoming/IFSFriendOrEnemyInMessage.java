package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * A friend entered (code 157); displayable.
 */
public class IFSFriendOrEnemyInMessage implements IncomingServerMessage {
    @Override
    public final boolean isDisplayable() {
        return true;
    }

    @Expose
    @SerializedName("login")
    public String login;
}
