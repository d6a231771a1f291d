/*
 * Reacts to a user info packet for our own login while the handler's closing flag is set, and
 * sends an avatar change to the normal room. Paired with AvatarReadyFilter, which sets that flag.
 */
package pl.obsalix.czateria.backend.service;

import chat.pojo.IncomingMessage184;
import handler.BooleanPacketHandler;
import message.AvatarChangeMessage;
import app.protocol.MessageFlags;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public final class AvatarUpdateFilter implements BooleanPacketHandler {
    public final ChatServiceHandler owner;

    public AvatarUpdateFilter(ChatServiceHandler backendHandler) {
        this.owner = backendHandler;
    }

    @Override
    public final boolean handle(RoomConnection roomConnection, MessageFlags packet, boolean fromAdv) {
        IncomingMessage184 userInfoPacket = (IncomingMessage184) packet;
        ChatServiceHandler backendHandler = this.owner;
        // Needs both a case-insensitive login match and closing set; AvatarReadyFilter sets
        // closing only for avatar ids with an underscore.
        if (userInfoPacket.getLogin().equalsIgnoreCase(backendHandler.appState.state.getUsername()) && backendHandler.closing) {
            String avatar = backendHandler.appState.state.getAvatarId();
            int defaultValue = AvatarView.DEFAULT_VALUE;
            if (avatar.contains("_")) {
                // Cleared before sending, so a later user info packet does not send the change
                // again.
                backendHandler.closing = false;
                // Pairs our stored avatar id with the packet's numeric avatar id as text.
                AvatarChangeMessage oldAvatarPacket = AvatarChangeMessage.create(backendHandler.appState.state.getAvatarId(), String.valueOf(userInfoPacket.getAvatarId()));
                backendHandler.sendPacket(backendHandler.findNormalRoom(), oldAvatarPacket);
            }
        }
        // Never consumes the packet.
        return false;
    }
}
