package pl.obsalix.czateria.backend.service;

import listeners.StateListener;
import protocol.Packet;

public final class PrivReadListener implements StateListener {
    @Override
    public final void onPacket(RoomConnection roomConnection, Packet message) {
        // Any packet on the connection clears its pending flag.
        roomConnection.pending = false;
    }
}
