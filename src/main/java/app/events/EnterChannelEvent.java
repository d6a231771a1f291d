/*
 * Immutable event pairing a BaseRoom with a flag; Lombok @Value makes both fields private final
 * and generates getters, equals, hashCode and toString.
 */
package app.events;

import lombok.Value;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;

@Value
public class EnterChannelEvent
{
    BaseRoom channel;
    boolean openByLoginActivity;

    public EnterChannelEvent(BaseRoom channel, boolean openByLoginActivity) {
        this.channel = channel;
        this.openByLoginActivity = openByLoginActivity;
    }
}
