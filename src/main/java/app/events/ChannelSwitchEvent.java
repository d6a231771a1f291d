package app.events;

import pl.obsalix.czateria.comp.main.event.channel.LogoutLastRoomEvent;

public final class ChannelSwitchEvent extends LogoutLastRoomEvent
{
    /**
     * newIndex is not kept; this event adds no state.
     */
    public ChannelSwitchEvent(int newIndex) {
    }
}
