package app.events;

import app.util.AppHelper;

public final class ChannelSwitchEvent extends AppHelper
{
    /**
     * newIndex goes to AppHelper unchanged; this event adds no state.
     */
    public ChannelSwitchEvent(int newIndex) {
        super(newIndex);
    }
}
