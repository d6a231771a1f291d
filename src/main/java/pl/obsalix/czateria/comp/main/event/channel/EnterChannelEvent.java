/*
 * Carries a channel and whether the login activity opened it. Lombok generates equals, hashCode
 * and toString over both fields, so two events holding equal values compare as equal.
 */
package pl.obsalix.czateria.comp.main.event.channel;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import pl.obsalix.czateria.backend.api.pojo.Channel;

@EqualsAndHashCode
@ToString
public final class EnterChannelEvent {

	public final Channel channel;
	public final boolean openByLoginActivity;

	public EnterChannelEvent(Channel channel, boolean openByLoginActivity) {
		this.channel = channel;
		this.openByLoginActivity = openByLoginActivity;
	}
}
