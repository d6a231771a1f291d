/*
 * User-left notice carrying the login that left. It is displayable only while the active flag,
 * true by default and public for callers to clear, stays set.
 */
package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

public class IFSUserGoOutMessage implements IncomingServerMessage {

    @Override
    public final boolean isDisplayable() {
        return active;
    }

    @Expose
    @SerializedName("login")
    public String login;

    public boolean active = true;
}
