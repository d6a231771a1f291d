/*
 * Carries the channel a message was sent on as an immutable reference.
 */
package pl.obsalix.czateria.comp.main.event;

import pl.obsalix.czateria.backend.api.pojo.Channel;

public class MessageSendedOnChannelEvent {

	public final Channel channel;

	public MessageSendedOnChannelEvent(Channel channel) {
		this.channel = channel;
	}
}
