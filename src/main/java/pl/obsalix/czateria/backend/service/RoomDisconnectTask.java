/*
 * Runs when a room channel disconnects and first releases the room through the handler. If the
 * connection never joined and no bug report was filed yet, it requests the public IP on the io
 * scheduler. Success goes to RoomBugReporter and failure to RoomBugErrorReporter, and a
 * SocketReceivingBugEvent is tracked.
 */
package pl.obsalix.czateria.backend.service;

import hostname.ApiProvider;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import timber.log.Timber;

public final class RoomDisconnectTask implements Runnable {
    public final RoomConnection.RoomEvent roomConnectionRef;

    public RoomDisconnectTask(RoomConnection.RoomEvent roomConnectionRef) {
        this.roomConnectionRef = roomConnectionRef;
    }

    @Override public final void run() {
        RoomConnection roomConnection = roomConnectionRef.roomConnection;
        ChatServiceHandler handler = roomConnection.handler;
        Timber.i("onRoomDisconnect %s", roomConnection.room.getId());
        // releaseRoom runs in every case, before any report, so the cleanup does not depend on the
        // report.
        handler.releaseRoom(roomConnection, true, true, false);
        if (!roomConnection.joined) {
            Boolean bugReported = roomConnection.bugReported;
            // bugReported is a Boolean, so null counts as not yet reported, the same as false.
            if (bugReported == null || !bugReported) {
                io.reactivex.Single ipRequest = ApiProvider.getInstance()
                        .wtfismyIpService.getMyPublicIp()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                ipRequest.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(
                        new RoomBugReporter(roomConnection),
                        new RoomBugErrorReporter(roomConnection)));
                TrafficTracker.INSTANCE.trackEvent(null, "SocketReceivingBugEvent");
            }
        }
    }
}
