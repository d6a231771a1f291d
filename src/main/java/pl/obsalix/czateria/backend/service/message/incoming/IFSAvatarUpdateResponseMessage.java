package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * Answer to an avatar upload (code 1001); responseCode 0 is success, 3 a corrupted image.
 */
public class IFSAvatarUpdateResponseMessage implements IncomingServerMessage {
    @Expose
    @SerializedName("responseCode")
    public int responseCode;

    @Expose
    @SerializedName("avatarId")
    public String avatarId;
}
