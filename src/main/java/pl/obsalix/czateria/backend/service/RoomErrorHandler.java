/*
 * Reports a failed room connection to the client as message 2002, carrying the room id and the
 * Throwable.
 */
package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;
import android.os.Message;

import pl.obsalix.androidtoolbox.utils.TimberUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class RoomErrorHandler implements ValueConsumer {
    public final ChatServiceHandler owner;
    public final int roomId;


    public RoomErrorHandler(ChatServiceHandler backendHandler, int roomId) {
        owner = backendHandler;
        this.roomId = roomId;
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable) object;

        ChatServiceHandler backendHandler = this.owner;

        // network failures are expected and not reported
        TimberUtils.logErrorExcept(throwable, "", UnknownHostException.class, SocketException.class, SocketTimeoutException.class);

        int i = this.roomId;
        // Sent for every error, including the network errors that are not logged, so the client
        // hears of each failure.
        Message obtain = Message.obtain(null, 2002, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", i);
        // Stored as Serializable, which every Throwable is.
        bundle.putSerializable("cause", throwable);
        obtain.setData(bundle);
        backendHandler.sendToClient(obtain);
    }
}
