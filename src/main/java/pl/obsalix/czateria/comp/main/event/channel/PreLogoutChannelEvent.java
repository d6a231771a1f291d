/*
 * Carries a channel typed to a Channel subtype and logs it. It has the same shape as
 * LogoutChannelEvent.
 */
package pl.obsalix.czateria.comp.main.event.channel;

import pl.obsalix.czateria.backend.api.pojo.Channel;

import timber.log.Timber;

public class PreLogoutChannelEvent<T extends Channel> {

	public final T channel;

	public PreLogoutChannelEvent(T channel) {
		Timber.d("event: %s", channel);
		this.channel = channel;
	}
}
