/*
 * Carries a channel, typed to a Channel subtype, and logs it at debug level.
 */
package pl.obsalix.czateria.comp.main.event.channel;

import pl.obsalix.czateria.backend.api.pojo.Channel;

import timber.log.Timber;

public class LogoutChannelEvent<T extends Channel> {

	public final T channel;

	public LogoutChannelEvent(T channel) {
		Timber.d("event: %s", channel);
		this.channel = channel;
	}
}
