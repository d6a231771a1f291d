package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * Answer to an avatar move (code 1004); responseCode 0 is success.
 */
public class IFSAvatarMoveResponseMessage implements IncomingServerMessage {
    @Expose
    @SerializedName("responseCode")
    public int responseCode;

    @Expose
    @SerializedName("avatarId")
    public String avatarId;
}
