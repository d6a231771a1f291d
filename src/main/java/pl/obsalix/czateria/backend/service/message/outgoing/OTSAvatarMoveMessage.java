/*
 * Outgoing message with an old avatar id and a user id, both strings. The fields are private with
 * no setters, so the create factory fills both before Gson writes them out.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;

/**
 * <p>
 * Przenoszenie awatara
 * </p>
 */
public class OTSAvatarMoveMessage implements OutgoingServerMessage {

    @Expose
    @SerializedName("oldAvatarId")
    private String oldAvatarId;

    @Expose
    @SerializedName("userId")
    private String userId;

    public static OTSAvatarMoveMessage create(
            String oldAvatarId,
            String userId
    ){
        OTSAvatarMoveMessage message = new OTSAvatarMoveMessage();
        message.oldAvatarId = oldAvatarId;
        message.userId = userId;
        return message;
    }
}
