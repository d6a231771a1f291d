package app.events;

import pl.obsalix.czateria.comp.main.event.channel.LogoutLastPrivEvent;

public final class ChannelListEvent extends LogoutLastPrivEvent
{
    /**
     * scrollTo is not kept; this event adds no state.
     */
    public ChannelListEvent(int scrollTo) {
    }
}
