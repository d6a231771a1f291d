/*
 * Handles packets in two ways, chosen by kind. Kind 0 reacts to the username being set: it flushes
 * pending sends for the room and, when the app state has a password, sends a PlaceholderMessage,
 * then returns false. Any other kind answers a ping by sending a MarkerMessage and returns true.
 */
package pl.obsalix.czateria.backend.service;

import handler.BooleanPacketHandler;
import app.protocol.MessageFlags;
import message.MarkerMessage;
import message.PlaceholderMessage;
import timber.log.Timber;

public final class RoomMessageHandler implements BooleanPacketHandler {
    public final ChatServiceHandler handler;
    public final int kind;

    public RoomMessageHandler(ChatServiceHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override public final boolean handle(RoomConnection roomConnection, MessageFlags msg,
                                     boolean complete) {
        switch (kind) {
            case 0: {
                Timber.i("handleUsernameSetMessage roomName = " + roomConnection.room.getName());
                // Pending packets are sent before the PlaceholderMessage, so they go out ahead of
                // it on this connection.
                handler.flushPending(roomConnection);
                if (handler.appState.state.hasPassword()) {
                    PlaceholderMessage secondMsg = new PlaceholderMessage();
                    handler.sendPacket(roomConnection, secondMsg);
                }
                return false;
            }
            default: {
                Timber.i("handlePingMessage %s", roomConnection.room.getId());
                handler.sendPacket(roomConnection, new MarkerMessage());
                return true;
            }
        }
    }
}
