package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import chat.PrivFlagPacket;

public final class PrivHasPrivUpdater implements ValueConsumer {
    public final ChatServiceBase owner;

    public PrivHasPrivUpdater(ChatServiceBase backendService) {
        this.owner = backendService;
    }

    @Override
    public final void accept(Object obj) {
        ChatServiceBase.RoutedPacket routedPacket = (ChatServiceBase.RoutedPacket) obj;
        PrivFlagPacket privFlagPacket = (PrivFlagPacket) routedPacket.packet;
        int ourRoomId = routedPacket.room.getId();
        String username = privFlagPacket.getLogin();
        RoomState.User user = this.owner.getRoomUser(ourRoomId, username);
        // Packets for users missing from that room's user list are skipped.
        if (user == null) {
            return;
        }
        // Any non-zero flag counts as having priv.
        user.hasPriv = privFlagPacket.getPrivFlag() != 0;
    }
}
