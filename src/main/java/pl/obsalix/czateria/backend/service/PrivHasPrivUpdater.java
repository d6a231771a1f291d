/*
 * Copies the priv flag from a packet onto the matching user in the room it arrived on.
 */
package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import chat.pojo.IncomingMessage137;

public final class PrivHasPrivUpdater implements ValueConsumer {
    public final ChatServiceBase owner;

    public PrivHasPrivUpdater(ChatServiceBase backendService) {
        this.owner = backendService;
    }

    @Override
    public final void accept(Object obj) {
        ChatServiceBase.RoutedPacket routedPacket = (ChatServiceBase.RoutedPacket) obj;
        IncomingMessage137 privFlagPacket = (IncomingMessage137) routedPacket.packet;
        int ourRoomId = routedPacket.room.getId();
        String username = privFlagPacket.getLogin();
        // Found by the room's id and the packet's login; an unknown user is skipped.
        RoomState.User user = this.owner.getRoomUser(ourRoomId, username);
        if (user == null) {
            return;
        }
        // Any nonzero flag counts as true, so 2 sets hasPriv; no event is posted.
        user.hasPriv = privFlagPacket.getPrivFlag() != 0;
    }
}
