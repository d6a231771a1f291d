/*
 * Handles a bundle by type. Type 0 closes a room for a ChatServiceHandler, and any other type
 * opens a priv for a RoomServiceState, with arg cast to whichever class the type needs. Closing
 * reads the room id from the bundle. It removes the room from the opened-rooms state unless the
 * room is in the reconnect list, and sends message 2008 with that id to the client. It then
 * disconnects everything if no opened rooms remain, or releases just this room otherwise.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Bundle;
import android.os.Message;

import app.callbacks3.ValueConsumer;
import logging.Logger2;
import app.chat.messages.ChatMessageHelper;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import app.ui.util.AppCompatDelegateHolder;

public final class RoomEventCallback implements ValueConsumer {

    public final int type;
    public final Object arg;


    public RoomEventCallback(int type, Object arg) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                handleCloseRoom((ChatServiceHandler) this.arg, (Bundle) value);
                break;
            default:
                handleOpenPriv((RoomServiceState) arg, (Bundle) value);
                break;

        }
    }


    private void handleCloseRoom(ChatServiceHandler chatServiceHandler, Bundle bundle) {
        Object[] objArr = new Object[0];
        Logger2.tree.info("handle close room from service.", objArr);
        int i = ChatMessageHelper.getRoomId(bundle);
        // Looks in the connected rooms first and falls back to the pending ones, so a room not yet
        // connected can still be released.
        RoomConnection roomConnection = chatServiceHandler.connectedRooms.get(i);
        if (roomConnection == null) {
            roomConnection = chatServiceHandler.roomsByIdPending.get(i);
        }
        ChatServiceBase connection = chatServiceHandler.connection;
        if (connection != null && !connection.isChannelInReconnectList(i)) {
            chatServiceHandler.connection.openedRoomsState.closeRoom(i);
        }
        Message obtain = Message.obtain(null, 2008, 0, 0);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("roomId", i);
        obtain.setData(bundle2);
        chatServiceHandler.sendToClient(obtain);
        // This check runs after closeRoom above, so closing the last opened room leads to
        // disconnectAll instead of a single release.
        if (connection != null && connection.openedRoomsState.getRooms().isEmpty()) {
            chatServiceHandler.disconnectAll(false);
        } else {
            chatServiceHandler.releaseRoom(roomConnection, true, connection != null && connection.isChannelInReconnectList(i), true);
        }
    }

    private void handleOpenPriv(RoomServiceState roomServiceState, Bundle bundle) {
        // Opens a priv with the bundle's "username". Nothing happens until subscribe runs the
        // Completable.
        roomServiceState.openedPrivsState.openPriv(bundle.getString("username")).subscribe(new CallbackCompletableObserver(new androidx.appcompat.widget.i0_2(7), AppCompatDelegateHolder.delegate));
    }
}
