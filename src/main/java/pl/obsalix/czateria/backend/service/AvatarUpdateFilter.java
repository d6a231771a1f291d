package pl.obsalix.czateria.backend.service;

import chat.UserInfoPacket;
import filters.PacketFilter;
import packets.AvatarPacket;
import protocol.Packet;
import pl.obsalix.czateria.comp.avatar.AvatarView;

/**
 * Second half of the avatar resend armed by AvatarReadyFilter; it never drops a packet.
 */
public final class AvatarUpdateFilter implements PacketFilter {
    public final BackendHandler owner;

    public AvatarUpdateFilter(BackendHandler backendHandler) {
        this.owner = backendHandler;
    }

    @Override
    public final boolean shouldDrop(RoomConnection roomConnection, Packet packet, boolean fromAdv) {
        UserInfoPacket userInfoPacket = (UserInfoPacket) packet;
        BackendHandler backendHandler = this.owner;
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
