package pl.obsalix.czateria.backend.service;

import chat.UserStatusPacket;
import filters.PacketFilter;
import protocol.Packet;
import pl.obsalix.czateria.comp.avatar.AvatarView;

/**
 * Arms the avatar resend: on our own status 1 while the connection state code is 0 and the avatar
 * contains "_", sets closing for AvatarUpdateFilter. Never drops a packet.
 */
public final class AvatarReadyFilter implements PacketFilter {
    public final BackendHandler owner;

    public AvatarReadyFilter(BackendHandler backendHandler) {
        this.owner = backendHandler;
    }

    @Override
    public final boolean shouldDrop(RoomConnection roomConnection, Packet packet, boolean fromAdv) {
        UserStatusPacket statusPacket = (UserStatusPacket) packet;
        BackendHandler backendHandler = this.owner;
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
