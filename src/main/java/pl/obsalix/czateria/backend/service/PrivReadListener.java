/*
 * Handles a packet by only setting the room connection's entered flag to false; the message is
 * ignored.
 */
package pl.obsalix.czateria.backend.service;

import handler.PacketHandler;
import app.protocol.ProtocolMessage;

public final class PrivReadListener implements PacketHandler {
    @Override
    public final void handle(RoomConnection roomConnection, ProtocolMessage message) {
        roomConnection.entered = false;
    }
}
