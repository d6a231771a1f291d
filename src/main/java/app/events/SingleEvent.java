/*
 * Generic holder for one value of a BaseRoom subtype, which is logged when built and then exposed
 * as a final field.
 */
package app.events;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;

import logging.Logger2;

final public class SingleEvent<T extends BaseRoom>
{
    public final T event;

    public SingleEvent(T event) {
        Logger2.instance.log("event: %s", new Object[]{event});
        this.event = event;
    }
}
