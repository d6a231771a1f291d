package pl.obsalix.czateria.backend.service;

import chat.UserInfoPacket;
import handler.BooleanPacketHandler;
import packets.AvatarPacket;
import app.protocol.MessageFlags;
import pl.obsalix.czateria.comp.avatar.AvatarView;

/**
 * Second half of the avatar resend armed by AvatarReadyFilter; it never drops a packet.
 */
public final class AvatarUpdateFilter implements BooleanPacketHandler {
    public final ChatServiceHandler owner;

    public AvatarUpdateFilter(ChatServiceHandler backendHandler) {
        this.owner = backendHandler;
    }

    @Override
    public final boolean handle(RoomConnection roomConnection, MessageFlags packet, boolean fromAdv) {
        UserInfoPacket userInfoPacket = (UserInfoPacket) packet;
        ChatServiceHandler backendHandler = this.owner;
        // Fires once per arming: closing is cleared before sending, so later own-user info packets
        // send nothing until AvatarReadyFilter sets it again. Only avatars containing "_" trigger
        // the resend.
        if (userInfoPacket.getLogin().equalsIgnoreCase(backendHandler.appState.account.getLogin()) && backendHandler.closing) {
            String avatar = backendHandler.appState.account.getAvatar();
            int defaultValue = AvatarView.DEFAULT_VALUE;
            if (avatar.contains("_")) {
                backendHandler.closing = false;
                AvatarPacket oldAvatarPacket = AvatarPacket.create(backendHandler.appState.account.getAvatar(), String.valueOf(userInfoPacket.getAvatarId()));
                backendHandler.sendPacket(backendHandler.findNormalRoom(), oldAvatarPacket);
            }
        }
        return false;
    }
}
