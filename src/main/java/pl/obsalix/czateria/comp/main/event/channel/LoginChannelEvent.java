/*
 * Describes a channel login with an optional follow-up channel, password and auto-login flag. The
 * two-argument constructor leaves nextChannel null. The password constructor always sets
 * openByLogin to true and nextChannel to null.
 */
package pl.obsalix.czateria.comp.main.event.channel;

import pl.obsalix.czateria.backend.api.pojo.Channel;

import timber.log.Timber;

public class LoginChannelEvent {

	public final Channel channel;
	public final Channel nextChannel;
	public final boolean openByLogin;
	public String password;
	public boolean autoLogin;

	public LoginChannelEvent(Channel channel, boolean openByLogin) {
		this(channel, openByLogin, null);
	}

	public LoginChannelEvent(Channel channel, boolean openByLogin, Channel nextChannel) {

		Timber.d("LoginChannelEvent, channel: %s", channel);
		this.channel = channel;
		this.openByLogin = openByLogin;
		this.nextChannel = nextChannel;
	}

	/**
	 * Delegation first sets the final fields and logs the channel. Only then are password and
	 * autoLogin assigned.
	 */
	public LoginChannelEvent(Channel roomToJoin, String password, boolean autoLogin) {

		this(roomToJoin, true);
		this.password = password;
		this.autoLogin = autoLogin;
	}
}
