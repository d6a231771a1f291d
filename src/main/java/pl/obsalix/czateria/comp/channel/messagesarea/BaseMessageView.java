/*
 * Wraps the layout for one message view type. The constructor inflates that type's layout through
 * data binding and binds the root view once, and setMessage forwards each message to that root.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseMessageView implements MessageView {
    @Override
    public final void bind(ViewDataBinding binding, ChatMessage.MessageType2 viewType) {
        // Empty: the wrapper itself is never bound, only the inflated view is.
    }

    MessageView view;

    BaseMessageView(ChatMessage.MessageType2 viewType, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType.layoutId, parent, false);
        // The layout root must itself implement MessageView, or this cast throws.
        view = (MessageView) binding.getRoot();
        view.bind(binding, viewType);
    }

    @Override
    public void setMessage(ChatMessage message) {
        view.setMessage(message);
    }
}
