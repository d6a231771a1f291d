/*
 * One-method callback contract, so implementers receive a DPrivMessage through onPrivEvent.
 */
package pl.obsalix.czateria.backend.interfaces;

import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;

public interface OnPrivEventsListener {
    void onPrivEvent(DPrivMessage event);
}
