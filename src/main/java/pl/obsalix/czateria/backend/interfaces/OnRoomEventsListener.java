/*
 * Callback contract for room activity: opened, an error as a Throwable, an incoming server
 * message, closed and completed.
 */
package pl.obsalix.czateria.backend.interfaces;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

public interface OnRoomEventsListener {
    void onOpened();

    void onError(Throwable e);

    void onMessage(IncomingServerMessage message);

    void onClosed();

    void onCompleted();
}
