/*
 * Re-enters the room on the connection that delivered the packet, passing false for both flags. It
 * always returns false, and the packet's content is not read.
 */
package pl.obsalix.czateria.backend.service;

import handler.BooleanPacketHandler;
import app.protocol.MessageFlags;

public final class ReconnectListener implements BooleanPacketHandler {
    public final ChatServiceHandler service;

    public ReconnectListener(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final boolean handle(RoomConnection roomConnection, MessageFlags message, boolean sent) {
        service.enterRoom(roomConnection, false, false);
        return false;
    }
}
