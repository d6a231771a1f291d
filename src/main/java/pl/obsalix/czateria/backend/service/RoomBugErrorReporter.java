/*
 * Logs a SocketReceivingBugException naming the room key and the milliseconds since the
 * connection's startedAt. For example, it reports 1500 when run 1.5 seconds after start.
 */
package pl.obsalix.czateria.backend.service;

import pl.obsalix.czateria.exception.SocketReceivingBugException;
import timber.log.Timber;

public final class RoomBugErrorReporter implements io.reactivex.functions.Consumer {
    public final RoomConnection room;

    public RoomBugErrorReporter(RoomConnection room) {
        this.room = room;
    }

    @Override
    public final void accept(Object arg0) {
        var e = (Throwable) arg0;
        Timber.e(new SocketReceivingBugException("In room " + room.room.getKeyId() + " after " + (System.currentTimeMillis() - room.startedAt) + " ms"));
    }
}
