/*
 * Immutable event holding a primary BaseRoom, a second BaseRoom and a flag, and logs the primary
 * room when it is built.
 */
package app.events;

import logging.Logger2;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;

public final class LoginChannelEvent
{
    public final BaseRoom channel;
    public final boolean openByLoginActivity;
    public final BaseRoom secondChannel;

    public LoginChannelEvent(BaseRoom channel, boolean openByLoginActivity, BaseRoom secondChannel) {
        // Only channel is formatted into the %s placeholder; secondChannel and the flag are not
        // logged.
        Logger2.instance.log("LoginChannelEvent, channel: %s", new Object[]{channel});
        this.channel = channel;
        this.openByLoginActivity = openByLoginActivity;
        this.secondChannel = secondChannel;
    }
}
