/*
 * Reads an OkHttp response body as the public IP. It then logs a SocketReceivingBugException with
 * the room key, the milliseconds since startedAt, and that IP.
 */
package pl.obsalix.czateria.backend.service;

import java.io.IOException;

import pl.obsalix.czateria.exception.SocketReceivingBugException;
import timber.log.Timber;

public final class RoomBugReporter implements io.reactivex.functions.Consumer {
    public final RoomConnection room;

    public RoomBugReporter(RoomConnection room) {
        this.room = room;
    }

    @Override
    public final void accept(Object arg0) throws IOException {
        // OkHttp's string() reads the whole body and can throw IOException, which accept passes
        // on.
        var publicIp = ((okhttp3.ResponseBody) arg0).string();
        Timber.e(new SocketReceivingBugException("In room " + room.room.getKeyId() + " after " + (System.currentTimeMillis() - room.startedAt) + " ms" + ", publicIp = " + publicIp));
    }
}
