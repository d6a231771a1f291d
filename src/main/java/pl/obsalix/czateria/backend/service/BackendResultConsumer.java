package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;

import app.chat.messages.ChatMessageHelper;
import pl.obsalix.czateria.backend.api.pojo.Room;

/**
 * kind 0 updates an opened priv room from a Bundle. Every other kind routes a RoutedPacket.
 */
public final class BackendResultConsumer implements ValueConsumer {
    public final int kind;
    public final ChatServiceBase owner;

    public BackendResultConsumer(ChatServiceBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            // Needs a PrivsBackendService owner and a Bundle value, otherwise the casts throw.
            case 0: updateOpenedRoonFor((PrivsBackendService) owner, (Bundle) value);
                return;
            default: ChatServiceBase.handleRoutedPacket(owner, (ChatServiceBase.RoutedPacket) value);
                return;
        }
    }

    private static void updateOpenedRoonFor(ChatServiceBase service, Bundle msg) {
        Room room = (Room) ChatMessageHelper.getObject(msg, Room.class);
        String username = msg.getString("username");
        service.openedPrivsState.updateRoom(room, username);
    }
}
