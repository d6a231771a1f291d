/*
 * Feeds chat messages to a RecyclerView and keeps at most 800 of them. New lines are appended at
 * the end, older history is prepended at the start, and the oldest line is dropped when the list
 * is full. Each item's view type is its MessageType2 ordinal, which onCreateViewHolder turns back
 * into the layout to inflate.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChannelRecyclerAdapter extends RecyclerView.Adapter {
    private final int maxSize;
    public List<ChatMessage> messages;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is the ordinal returned by getItemViewType, so fromOrdinal recovers the same
        // MessageType2.
        BaseMessageView baseMessageView = new BaseMessageView(ChatMessage.MessageType2.fromOrdinal(viewType), parent);

        ViewHolder holder = new ViewHolder(baseMessageView);

        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        BaseMessageView view;

        ViewHolder(BaseMessageView v) {
            // The holder's item view is the inflated layout root, not the wrapper around it.
            super((View) v.view);
            view = v;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder messageHolder = (ViewHolder) holder;
        ChatMessage message = messages.get(position);
        messageHolder.view.setMessage(message);
    }

    public ChannelRecyclerAdapter() {
        this.messages = new ArrayList<>();
        this.maxSize = 800;
    }

    public final void addMessages(final List<ChatMessage> messages) {
        Timber.d("add messages: %s items size %d", messages.size(), this.messages.size());
        // The batch is inserted at index 0, so it appears before every message already shown and
        // keeps its own order.
        this.messages.addAll(0, messages);
        notifyItemRangeInserted(0, messages.size());
    }

    public final void addMessage(final ChatMessage message) {
        Timber.d("add message: %s items size %d", message, this.messages.size());

        // At the cap the oldest line is removed first, so the list stays at 800 items after the
        // append.
        if (this.messages.size() >= this.maxSize) {
            this.messages.remove(0);
            notifyItemRemoved(0);
        }
        this.messages.add(message);
        notifyItemInserted(this.messages.size() - 1);
    }

    public final void clear() {
        this.messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).type.ordinal();
    }
}
