/*
 * Runs against the handler when a priv opens: records the priv's user in its room's connection,
 * then tells the client with message 4000, subcode 4007.
 */
package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;

import app.chat.messages.ChatMessageHelper;
import pl.obsalix.czateria.backend.api.pojo.Room;

public final class RoomUserMessenger implements ValueConsumer {
    public final PrivState owner;
    public final Room room;

    public RoomUserMessenger(PrivState privState, Room room) {
        this.owner = privState;
        this.room = room;
    }

    @Override
    public final void accept(Object obj) {
        ChatServiceHandler backendHandler = (ChatServiceHandler) obj;

        SparseArray<RoomConnection> sparseArray = backendHandler.connectedRooms;
        PrivState privState = this.owner;
        // privState.getRoom() must not be null, as it is used without a check.
        RoomConnection roomConnection = sparseArray.get(privState.getRoom().getId());

        if (roomConnection != null) {
            String username = privState.getUsername();
            // Stored lower-cased, matching the removal in PrivRemover.
            roomConnection.privUsers.add(username.toLowerCase());
        }

        // The client is told even when the room is not connected; only the priv set update depends
        // on the connection.
        String username2 = privState.getUsername();
        Message obtain = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        // Puts in the room given at construction, which is a separate field from the priv's room
        // used above.
        ChatMessageHelper.putObject(bundle, this.room);
        bundle.putString("username", username2);
        bundle.putInt("subcode", 4007);
        obtain.setData(bundle);
        backendHandler.sendToClient(obtain);
    }
}
