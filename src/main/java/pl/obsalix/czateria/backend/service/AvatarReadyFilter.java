package pl.obsalix.czateria.backend.service;

import chat.UserStatusPacket;
import handler.BooleanPacketHandler;
import app.protocol.MessageFlags;
import pl.obsalix.czateria.comp.avatar.AvatarView;

/**
 * Arms the avatar resend: on our own status 1 while the connection state code is 0 and the avatar
 * contains "_", sets closing for AvatarUpdateFilter. Never drops a packet.
 */
public final class AvatarReadyFilter implements BooleanPacketHandler {
    public final ChatServiceHandler owner;

    public AvatarReadyFilter(ChatServiceHandler backendHandler) {
        this.owner = backendHandler;
    }

    @Override
    public final boolean handle(RoomConnection roomConnection, MessageFlags packet, boolean fromAdv) {
        UserStatusPacket statusPacket = (UserStatusPacket) packet;
        ChatServiceHandler backendHandler = this.owner;
        if (!statusPacket.getLogin().equalsIgnoreCase(backendHandler.appState.account.getLogin()) || backendHandler.connection.getStateCode() != 0 || statusPacket.getStatus() != 1) {
            return false;
        }
        String avatar = backendHandler.appState.account.getAvatar();
        int defaultValue = AvatarView.DEFAULT_VALUE;
        if (avatar.contains("_")) {
            backendHandler.closing = true;
        }
        return false;
    }
}
