package pl.obsalix.czateria.backend.service;

import listeners.PacketFilter;
import app.protocol.MessageFlags;

public final class ReconnectListener implements PacketFilter {
    public final ChatServiceHandler service;

    public ReconnectListener(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final boolean filter(RoomConnection roomConnection, MessageFlags message, boolean sent) {
        // Every packet reaching this filter re-enters its room with both flags false; the method
        // always returns false.
        service.enterRoom(roomConnection, false, false);
        return false;
    }
}
