package message;

import app.protocol.Message;

public class AvatarChangeMessage implements Message {

    @od.c_2("oldAvatarId")
    @od.a_2
    private String oldAvatarId;

    @od.c_2("userId")
    @od.a_2
    private String userId;

    /**
     * Both fields are stored exactly as given; neither value is checked.
     */
    public static AvatarChangeMessage create(String oldAvatarId, String userId) {
        AvatarChangeMessage message = new AvatarChangeMessage();
        message.oldAvatarId = oldAvatarId;
        message.userId = userId;
        return message;
    }
}
