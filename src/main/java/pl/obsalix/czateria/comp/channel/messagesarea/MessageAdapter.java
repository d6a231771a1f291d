/*
 * Feeds a list of chat messages to a RecyclerView, using each message's type both as the view type
 * and to choose the layout to inflate. Creating a holder inflates that layout through data
 * binding, takes its root as the message view, binds it once to the binding and type, and wraps it
 * in a delegating view. Binding a position then only hands the message to that view.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage.MessageType2;

public final class MessageAdapter
extends RecyclerView.Adapter
{

	public final ArrayList<ChatMessage> messages;
	public final int maxMessages;

	public MessageAdapter()
	{
		this.messages = new ArrayList<>();
		this.maxMessages = 800;
	}

	@Override
	public int getItemCount()
	{
		return this.messages.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// The enum ordinal is the view type, so onCreateViewHolder can turn it back into a type
		// with fromOrdinal; the two must stay in step.
		return ((ChatMessage) this.messages.get(position)).type.ordinal();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		MessageViewHolder delegatingHolder = (MessageViewHolder) viewHolder;
		ChatMessage chatMessage = this.messages.get(position);
		delegatingHolder.holder.setMessage(chatMessage);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType)
	{
		MessageType2 messageType = MessageType2.fromOrdinal(viewType);
		DelegatingMessageView view = new DelegatingMessageView();
		ViewDataBinding b = DataBindingUtil.inflate(
			LayoutInflater.from(root.getContext()), messageType.getLayoutId(), root, false);
		view.delegate = (MessageView) b.getRoot();
		view.delegate.bind(b, messageType);
		return new MessageViewHolder(view);
	}

	public static final class MessageViewHolder
	extends RecyclerView.ViewHolder
	{

		public final DelegatingMessageView holder;

		public MessageViewHolder(DelegatingMessageView messageView)
		{
			super((View) messageView.delegate);
			this.holder = messageView;
		}
	}

}
