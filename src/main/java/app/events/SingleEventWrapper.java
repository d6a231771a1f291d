/*
 * Wraps one value of a BaseRoom subtype, logs it through the shared logger, and keeps it in a
 * public final field.
 */
package app.events;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;

import logging.Logger2;

final public class SingleEventWrapper<T extends BaseRoom>
{
    public final T event;

    public SingleEventWrapper(T event) {
        Logger2.instance.log("event: %s", new Object[]{event});
        this.event = event;
    }
}
