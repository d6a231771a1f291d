/*
 * Shows the message list of one private conversation and feeds it from the chat service. Incoming
 * messages reach onMessage; until a sticky ServiceSessionStateEvent supplies the service they are
 * buffered in pendingMessages, and that event then loads the PrivState backlog before replaying
 * the buffer. Messages that arrive while the fragment has no context go to attachWaitingMessages
 * and are replayed in onAttach. onCreateView registers the adapter in the static instances map and
 * a weak self-reference in the service's privFragments map, and onDestroyView removes the adapter
 * entry. A non-incoming PrivClosedEvent for this conversation clears the view and unregisters the
 * fragment from EventBus.
 */
package app.dorrorel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.settings2.Settings2;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.messagesarea.MessageAdapter;

import pl.obsalix.czateria.backend.event.priv.PrivClosedEvent;

import messaging.MessageReceiver;

import logging.Logger2;

import priv.ChannelIdUtils;

import session.ServiceSessionStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivFragment extends ChannelFragment implements MessageReceiver {
    /**
     * Static map shared by all instances, keyed by room; an entry is put in onCreateView and
     * removed in onDestroyView, so it holds adapters only of fragments whose view currently
     * exists.
     */
    public static final HashMap<BaseRoom, MessageAdapter> instances;
    /**
     * Filled only when a displayable message arrives with the service set but getContext()
     * returning null; drained in onAttach.
     */
    public final ArrayList<ChannelIdUtils> attachWaitingMessages;
    /**
     * Read once at construction, so a later settings change does not affect an existing fragment.
     */
    public final boolean colorsEnabled;
    /**
     * Filled while service is still null; drained by the ServiceSessionStateEvent handler once the
     * service is set.
     */
    public final ArrayList<ChannelIdUtils> pendingMessages;
    public ChatServiceBase service;

    public PrivFragment() {
        this.pendingMessages = new ArrayList();
        this.attachWaitingMessages = new ArrayList();
        this.colorsEnabled = Settings2.isColorsEnabled();
    }

    static {
        HashMap<BaseRoom,MessageAdapter> hashMap = new HashMap<>();
        instances = hashMap;
    }

    /**
     * Checks run in a fixed order: no service buffers the message, a non-displayable message is
     * dropped, a missing PrivState is logged and the message dropped, and a missing context
     * buffers it again. The follow-up afterMessageAdded runs only while binding is non-null.
     */
    @Override
    public final void onMessage(ChannelIdUtils msg) {
        Logger2.writer.log("message: %s", new Object[]{msg});
        if (this.service == null) {
            Logger2.writer.info("add message to a waiting list");
            this.pendingMessages.add(msg);
            return;
        }
        if (msg.isDisplayable()) {
            PrivState privState = this.service.getOpenedPrivsState().getPrivState(this.channel.getName());
            if (privState == null) {
                Logger2.logException(new Exception("PrivState is null for " + this.channel));
            } else if (getContext() == null) {
                Logger2.logError(new IllegalArgumentException("onMessage"));
                this.attachWaitingMessages.add(msg);
            } else {
                addMessage(new ChatMessage(msg, privState.isPhotosAuthorized(), requireContext(), this.colorsEnabled));
                if (this.binding != null) {
                    afterMessageAdded(msg.isOwnMessage());
                }
            }
        }
    }

    /**
     * Fetches nothing; it only clears restorePending, the flag set when this conversation is
     * closed locally.
     */
    @Override
    public final void loadHistory() {
        this.restorePending = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(requireContext());
        // Each buffered message goes back through onMessage, so the service and context checks
        // apply again; clearing afterward keeps a message from being replayed twice.
        Iterator<ChannelIdUtils> it = this.attachWaitingMessages.iterator();
        while (it.hasNext()) {
            onMessage(it.next());
            Logger2.logError(new IllegalArgumentException("onAttach"));
        }
        this.attachWaitingMessages.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger2.writer.log("xx onCreateView: %s", new Object[]{this.channel.getName()});
        BaseRoom currentChannel = this.channel;
        MessageAdapter messageAdapter = this.adapter;
        // A null adapter falls through to the exception below instead of registering anything.
        if (messageAdapter != null) {
            instances.put(currentChannel, messageAdapter);
            AppUtils.checkMainThread();
            // The WeakReference lets the service's map point at this fragment without keeping it
            // alive after the fragment is discarded.
            SessionManager sessionManager = SessionManager.instance;
            String name = this.channel.getName();
            AppUtils.checkMainThread();
            // Register this fragment under the lowercased channel name
            sessionManager.service.privFragments.put(name.toLowerCase(), new WeakReference<>(this));
            return this.binding.getRoot();
        }
        throw new IllegalStateException("Fragment " + this + " not attached to an activity, so adapter is null!");
    }

    @Override
    public final void onDestroyView() {
        // Removes the entry that onCreateView put, keyed by the same channel object.
        instances.remove(this.channel);
        super.onDestroyView();
    }

    /**
     * Sticky delivery means a fragment registered after the event was posted still receives the
     * latest one. The backlog is added before the pending buffer, so messages that arrived early
     * appear after the stored history.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceSessionStateEvent event) {
        this.service = (ChatServiceBase) event.service;
        Logger2.writer.info("NSSSEvent, %b, %b", new Object[]{Boolean.valueOf(this.service.getOpenedPrivsState() != null), Boolean.valueOf(this.channel != null)});
        PrivState state = this.service.getOpenedPrivsState().getPrivState(this.channel.getName());
        if (state != null) {
            ArrayList<ChatMessage> data = new ArrayList<>();
            Iterator<ChannelIdUtils> it = state.getBacklog().iterator();
            while (it.hasNext()) {
                data.add(new ChatMessage(it.next(), state.isPhotosAuthorized(), requireContext(), this.colorsEnabled));
            }
            addMessages(data);
        }
        // Service is now non-null, so each replayed message passes the first check in onMessage
        // rather than being buffered again.
        Iterator<ChannelIdUtils> it2 = this.pendingMessages.iterator();
        while (it2.hasNext()) {
            onMessage(it2.next());
        }
        this.pendingMessages.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivClosedEvent event) {
        // Ignores closes of other conversations; only a close that is not incoming resets this
        // fragment.
        if (event.getPrivState().getPriv().equals(this.channel)) {
            Logger2.writer.log("PrivClosedEvent: %s", new Object[]{this.channel.getName()});
            if (!event.isIncoming) {
                this.restorePending = true;
                clearMessages();
                // Guarded so a second local close event does not try to unregister an already
                // unregistered subscriber.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }
}
