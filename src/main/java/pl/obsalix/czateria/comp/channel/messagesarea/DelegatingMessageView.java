/*
 * Wraps an inflated message view so the adapter's holder can forward each new message to it;
 * binding goes straight to the delegate, not through here.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage.MessageType2;

public final class DelegatingMessageView
implements MessageView
{

	public MessageView delegate;

	@Override
	public void setMessage(ChatMessage chatMessage)
	{
		this.delegate.setMessage(chatMessage);
	}

	@Override
	public final void bind(ViewDataBinding viewDataBinding, MessageType2 messageType)
	{
	}

}
