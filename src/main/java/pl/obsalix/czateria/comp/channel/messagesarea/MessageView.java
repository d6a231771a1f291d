/*
 * Contract for message rows: bind once to the inflated binding and type, then receive messages.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import androidx.databinding.ViewDataBinding;

public interface MessageView
{

	void setMessage(ChatMessage chatMessage);

	void bind(ViewDataBinding viewDataBinding, ChatMessage.MessageType2 messageType);

}
