package handler;

import app.protocol.MessageFlags;
import pl.obsalix.czateria.backend.service.RoomConnection;

/**
 * What ChatServiceHandler.dispatch runs for an incoming packet of the class it is registered
 * under. fromSocket is true for packets read from the room's socket and false for those the
 * service builds itself (local echoes, welcome text). Returning true consumes the packet: it is
 * neither recorded nor forwarded to the app.
 */
public interface BooleanPacketHandler {
    boolean handle(RoomConnection con, MessageFlags packet, boolean fromSocket);
}
