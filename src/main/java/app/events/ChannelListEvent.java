package app.events;

import app.util.AppHelper;

public final class ChannelListEvent extends AppHelper
{
    /**
     * scrollTo goes to AppHelper unchanged; this event adds no state.
     */
    public ChannelListEvent(int scrollTo) {
        super(scrollTo);
    }
}
