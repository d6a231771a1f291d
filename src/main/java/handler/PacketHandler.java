package handler;

import app.protocol.ProtocolMessage;
import pl.obsalix.czateria.backend.service.RoomConnection;

/**
 * What ChatServiceHandler.sendPacket runs for an outgoing packet of the class it is registered
 * under, before the packet is serialized and sent.
 */
public interface PacketHandler {
    void handle(RoomConnection con, ProtocolMessage packet);
}
