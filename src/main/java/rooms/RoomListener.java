package rooms;

import app.protocol.MessageFlags;

/**
 * What a room's screen hears from the service through ServiceClient: the room is connected (2010),
 * each message of the room (2001), errors (2002 connect, 2003 socket, 2004 nothing to send to),
 * the room closed by the app or the server (2008) and the socket dropped (2009).
 */
public interface RoomListener {
    void onRoomReady();

    void onMessage(MessageFlags message);

    void onError(Throwable error);

    void onRoomClosed();

    void onRoomDisconnected();

    /**
     * Enters the room again (all rooms do after the user registers).
     */
    void reconnect();
}
