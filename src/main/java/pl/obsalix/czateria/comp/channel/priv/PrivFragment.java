/*
 * Shows one private conversation in a pager page, feeding backend messages into the adapter
 * inherited from ChannelFragment. Live messages arrive through onPrivEvent once onCreateView has
 * registered the fragment with the content provider. Until the sticky session-state event supplies
 * a SessionState, they are queued; that event then loads the conversation backlog and replays the
 * queue in arrival order. A static map exposes each live page's adapter so its messages can be
 * copied. A close that is not incoming clears the page.
 */
package pl.obsalix.czateria.comp.channel.priv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;
import pl.obsalix.czateria.backend.event.priv.PrivClosedEvent;
import pl.obsalix.czateria.backend.interfaces.OnPrivEventsListener;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.backend.service.SessionState;
import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.channel.messagesarea.ChannelRecyclerAdapter;
import pl.obsalix.czateria.comp.channel.messagesarea.Message;

import timber.log.Timber;

public class PrivFragment extends ChannelFragment implements OnPrivEventsListener {
    /**
     * Static, so every PrivFragment shares it. A channel's entry exists only between onCreateView
     * and onDestroyView of its page.
     */
    private static final Map<Channel, ChannelRecyclerAdapter> adaptersByChannel = new HashMap<>();

    private SessionState sessionState;
    /**
     * Priv messages received before sessionState is set. The session-state handler drains and
     * clears this list.
     */
    private List<DPrivMessage> waitingMessages = new ArrayList<>();

    /**
     * Stores the Priv under the "channel" argument key, the same key RoomFragment uses for its
     * Room.
     */
    public static PrivFragment createForPriv(Priv priv) {
        Timber.d("newInstance", new Object[0]);
        PrivFragment fragment = new PrivFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("channel", priv);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void resetState() {
        this.closing = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.d("xx onCreateView: %s", this.channel.getName());
        adaptersByChannel.put(this.channel, this.adapter);
        CzateriaContentProvider provider = CzateriaContentProvider.getInstance();
        String name = this.channel.getName();
        Utils.checkState();
        // register this fragment for priv events under the lowercased channel name
        provider.privListenerRegistry.listenersByName.put(name.toLowerCase(), new WeakReference<>(this));
        return this.views.root;
    }

    @Override
    public void onDestroyView() {
        adaptersByChannel.remove(this.channel);
        super.onDestroyView();
    }

    /**
     * Queues messages while there is no session state. After that, non-displayable messages are
     * dropped. A PrivState for this channel's name is needed to learn the rejected flag; when none
     * exists, the message is logged as an error and dropped.
     */
    @Override
    public final void onPrivEvent(DPrivMessage message) {
        Timber.d("message: %s", message);
        if (this.sessionState == null) {
            Timber.e("add message to a waiting list");
            this.waitingMessages.add(message);
        } else if (message.isDisplayable()) {
            PrivState state = this.sessionState.getOpenedPrivs().get(this.channel.getName());
            if (state == null) {
                Timber.e(new Exception("PrivState is null for " + this.channel));
                return;
            }
            this.adapter.addMessage(new Message(message, state.rejected));
            // When views is null the scroll is skipped, but the message has already been added to
            // the adapter. The chat-message flag is passed as the scroll flag.
            if (this.views != null) {
                scrollToBottom(message.isChatMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivClosedEvent event) {
        // Only the page whose Priv matches reacts, and only to closes that are not incoming. An
        // incoming close leaves the conversation on screen.
        if (event.getPrivState().getPriv().equals(this.channel)) {
            Timber.d("PrivClosedEvent: %s", this.channel.getName());
            if (!event.isIncoming) {
                this.closing = true;
                this.adapter.clear();
                showClosedState();
            }
        }
    }

    /**
     * Sticky, so EventBus also delivers the last posted state when the fragment registers. Backlog
     * messages are added first and queued live messages are replayed after them. During the replay
     * sessionState is non-null, so those messages are displayed instead of queued again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NewServiceSessionStateEvent event) {
        boolean z;
        this.sessionState = event.data;
        Object[] objArr = new Object[2];
        if (this.sessionState.getOpenedPrivs() != null) {
            z = true;
        } else {
            z = false;
        }
        objArr[0] = Boolean.valueOf(z);
        if (this.channel != null) {
            z = true;
        } else {
            z = false;
        }
        objArr[1] = Boolean.valueOf(z);
        Timber.e("", objArr);
        PrivState privState = this.sessionState.getOpenedPrivs().get(this.channel.getName());
        if (privState != null) {
            List<Message> messages = new ArrayList<>();
            for (DPrivMessage message : privState.backlog) {
                messages.add(new Message(message, privState.rejected));
            }
            this.adapter.addMessages(messages);
        }
        for (DPrivMessage message2 : this.waitingMessages) {
            onPrivEvent(message2);
        }
        this.waitingMessages.clear();
    }

    /**
     * Returns a new list built from the adapter's messages, so changing it does not touch the
     * adapter. The channel's page must currently have a view, because otherwise the map has no
     * entry for it.
     */
    public static List<Message> getMessagesForChannel(Channel channel) {
        return new ArrayList<>(adaptersByChannel.get(channel).messages);
    }
}
