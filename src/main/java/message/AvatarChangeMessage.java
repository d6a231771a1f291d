/*
 * Message holding an old avatar id and a user id, written by Gson under their @SerializedName
 * keys; create is the only code here that sets both private fields.
 */
package message;

import app.protocol.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvatarChangeMessage implements Message {

    @SerializedName("oldAvatarId")
    @Expose
    private String oldAvatarId;

    @SerializedName("userId")
    @Expose
    private String userId;

    public static AvatarChangeMessage create(String oldAvatarId, String userId) {
        AvatarChangeMessage message = new AvatarChangeMessage();
        message.oldAvatarId = oldAvatarId;
        message.userId = userId;
        return message;
    }
}
