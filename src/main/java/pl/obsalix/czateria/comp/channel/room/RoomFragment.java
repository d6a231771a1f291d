/*
 * Shows one chat room in a pager page and keeps its connection alive. onCreateView joins the room
 * with this fragment as listener; the backend then calls onOpened, onMessage, onError and
 * onClosed, while EventBus delivers session state, room closing and network changes. Flags decide
 * what happens when the connection is lost: banned stops rejoining on view creation and on close,
 * closing blocks reconnects, and disconnectedByServer waits for a manual retry. Other losses
 * reconnect when the network returns or after an IOException, with a growing delay. Messages queue
 * until the sticky session-state event arrives, and then backlog and queue pass through one shared
 * filter.
 */
package pl.obsalix.czateria.comp.channel.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.netty.handler.codec.DecoderException;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;
import pl.obsalix.czateria.backend.event.room.RoomClosedEvent;
import pl.obsalix.czateria.backend.interfaces.OnRoomEventsListener;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.backend.service.AppSessionState;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSDisconnectMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSFriendOrEnemyInMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSFriendOrEnemyOutCzateriaMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSMOTDMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSServerExceptionMessage;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.channel.messagesarea.ChannelRecyclerAdapter;
import pl.obsalix.czateria.comp.channel.messagesarea.Message;
import pl.obsalix.czateria.comp.dialog.fragment.OutOfNetworkEnterRoomFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.NetworkConnectedEvent;
import pl.obsalix.czateria.comp.main.event.ToastEvent;
import pl.obsalix.czateria.comp.main.event.channel.LogoutChannelEvent;
import pl.obsalix.czateria.comp.main.event.channel.ShowAdOnFirstRoomOpenEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.exception.KickPreviousUserException;
import pl.obsalix.czateria.util.traffic.Traffic;
import pl.obsalix.msb.crashlytics.CrashlyticsServicesBridge;

import timber.log.Timber;

public class RoomFragment extends ChannelFragment implements OnRoomEventsListener {
    /**
     * Static, so shared by every room. setAdPending arms the ad, and the first MOTD message in any
     * room then posts the ad event once. Nothing in this class clears adShown.
     */
    private static boolean adPending;
    private static boolean adShown;

    private AppSessionState appSessionState;
    private boolean banned;
    private boolean disconnected;
    private boolean disconnectedByServer;
    /**
     * Messages received before appSessionState is set. The session-state handler replays them in
     * order.
     */
    private final List<IncomingServerMessage> pendingMessages = new ArrayList<>();
    /**
     * Consecutive IOException retries since the last successful re-open. This count multiplies
     * reconnectDelayMs.
     */
    private int reconnectAttempts;
    private Disposable reconnectDisposable;
    /**
     * Set when the network reports connected while the room is still connected, so that the next
     * onClosed rejoins at once.
     */
    private boolean reconnectAfterDisconnect;
    /**
     * 1000 ms per attempt, capped by maxReconnectDelayMs at 30000 ms.
     */
    private static final long reconnectDelayMs = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);
    private static final long maxReconnectDelayMs = TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);

    public static void setAdPending() {
        adPending = true;
    }

    public static RoomFragment createForRoom(Room room) {
        Timber.d("newInstance", new Object[0]);
        RoomFragment fragment = new RoomFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("channel", room);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.d("xx onCreateView: %s", this.channel.getName());
        this.views.retry.setOnClickListener(RoomFragment.this::onRetryClicked);
        // A banned room is not joined from here. A disconnected room that is still open only shows
        // the non-retryable label and leaves rejoining to reconnect(). Otherwise the room is
        // joined with this fragment as listener.
        if (this.banned) {
            Timber.d("create view - banned on room", new Object[0]);
        } else if (this.disconnected && !this.closing) {
            showInfoLabel(R.string.internet_disconnect, false);
        } else {
            CzateriaContentProvider.getInstance().joinRoom((Room) this.channel, this);
        }
        return this.views.root;
    }

    private void onRetryClicked(View view) {
        reconnect();
    }

    /**
     * Returns every connection flag to its fresh state and restarts the backoff count. The pending
     * messages and the adapter contents are left as they are.
     */
    @Override
    public final void resetState() {
        this.disconnected = false;
        this.disconnectedByServer = false;
        this.closing = false;
        this.reconnectAfterDisconnect = false;
        this.banned = false;
        this.reconnectAttempts = 0;
    }

    /**
     * Acts only when the room re-opens after a disconnect. It clears the info area, replaces the
     * adapter contents with the room's stored messages, and resets the disconnect flags and the
     * backoff counter. A first open changes nothing here.
     */
    @Override
    public final void onOpened() {
        Timber.d("onCommunicationConnected: in %s", this.channel.getName());
        if (this.disconnected) {
            Timber.d("xx get from backlog: %s", this.channel.getName());
            Timber.d("xx hideInfoLabel: %s", this.channel.getName());
            this.views.retry.setVisibility(View.GONE);
            this.views.progress.setVisibility(View.GONE);
            this.views.infoText.setText("");

            RoomState roomState = this.appSessionState.getOpenedRooms().get(Integer.valueOf(this.channel.getId()));
            if (roomState != null) {
                List<IncomingServerMessage> messages = roomState.messages;
                Timber.d("onBacklogMessages: %d messages", Integer.valueOf(messages.size()));
                this.adapter.clear();
                showMessages(messages, true);
            }
            this.disconnected = false;
            this.disconnectedByServer = false;
            this.reconnectAttempts = 0;
        }
    }

    /**
     * Queues everything while the session state is missing. A server disconnect notice only sets
     * flags and is never displayed. Friend/enemy in-out notices are hidden when isUserVisible is
     * true. Server exceptions may mark the room banned or log the user out, but still go on to the
     * display step. The first MOTD after setAdPending triggers the ad.
     */
    @Override
    public final void onMessage(IncomingServerMessage message) {
        boolean hideMessage = false;
        Timber.d("message: %s", message);
        if (this.appSessionState == null) {
            this.pendingMessages.add(message);
            return;
        } else if (message instanceof IFSDisconnectMessage) {
            // Marks the coming loss as server-initiated. onClosed then shows the clickable retry
            // label, and NetworkConnectedEvent does not rejoin on its own.
            this.disconnectedByServer = true;

            // check if disconnected due to ban on room
            ChannelRecyclerAdapter channelRecyclerAdapter = this.adapter;
            String lastMessage = !channelRecyclerAdapter.messages.isEmpty() ? channelRecyclerAdapter.messages.get(channelRecyclerAdapter.messages.size() - 1).text : null;
            if (lastMessage != null && lastMessage.startsWith("")) {
                this.banned = true;
            }
            return;
        } else if (message instanceof IFSFriendOrEnemyInMessage) {
            hideMessage = isUserVisible(((IFSFriendOrEnemyInMessage) message).username);
        } else if (message instanceof IFSFriendOrEnemyOutCzateriaMessage) {
            hideMessage = isUserVisible(((IFSFriendOrEnemyOutCzateriaMessage) message).username);
        } else if (message instanceof IFSServerExceptionMessage) {
            // Subcodes 6 and 26 set banned, which stops onCreateView from joining and onClosed
            // from labelling or rejoining. Subcode 17 closes the channel through
            // LogoutChannelEvent and shows a toast.
            switch (((IFSServerExceptionMessage) message).subcode) {
                case 6:
                    this.banned = true;
                    break;
                case 17:
                    EventBus.getDefault().post(new LogoutChannelEvent<>(this.channel));
                    CrashlyticsServicesBridge.log(new KickPreviousUserException("On room id " + this.channel.getId()).getMessage());
                    EventBus.getDefault().post(new ToastEvent(R.string.kick_off_room));
                    // getContext() is null when the fragment is not attached to a host, so the
                    // connection flags are logged to trace the state at that moment.
                    if (getContext() == null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("onCommunicationMessage - context is null");
                        sb.append(", disconnect: ").append(this.disconnected);
                        sb.append(", disconnectByS: ").append(this.disconnectedByServer);
                        sb.append(", isClosing: ").append(this.closing);
                        sb.append(", isAdded: ").append(isAdded());
                        sb.append(", isInLayout: ").append(isInLayout());
                        Timber.e(new Exception(sb.toString()));
                    }
                    break;
                case 26:
                    this.banned = true;
                    break;
            }
        } else if (message instanceof IFSMOTDMessage && adPending && !adShown) {
            EventBus.getDefault().post(new ShowAdOnFirstRoomOpenEvent());
            adShown = true;
        }
        // Displayable messages are built with the session state and channel and passed through
        // shouldShowMessage. Only then are they added and scrolled to.
        if (!hideMessage) {
            if (message.isDisplayable()) {
                Message messageEvent = Message.create(message, this.appSessionState, this.channel);

                if (shouldShowMessage(messageEvent)) {
                    this.adapter.addMessage(messageEvent);
                    if (this.views != null) {
                        scrollToBottom(message.isChatMessage());
                    }
                }
            }
        }
    }

    /**
     * True when the username is in the session's friends/enemies set; onMessage then hides that
     * user's in/out notice.
     */
    private boolean isUserVisible(String username) {
        return this.appSessionState.getFriendsEnemies().contains(username);
    }

    /**
     * Filters a batch, adds it in one adapter call and scrolls once. animate is false for the
     * initial backlog and true after a re-open.
     */
    private void showMessages(List<IncomingServerMessage> messages, boolean animate) {
        List<Message> messageData = new ArrayList<>();
        for (IncomingServerMessage message : messages) {
            Message data = Message.create(message, this.appSessionState, this.channel);
            if (shouldShowMessage(data)) {
                messageData.add(data);
            }
        }
        this.adapter.addMessages(messageData);
        if (this.views != null) {
            scrollToBottom(animate);
        }
    }

    /**
     * Filter shared by the live and batch paths, chosen by view type. Unregistered-user text
     * passes when it is restricted or isVibrationEnabled(true) holds. Friend/enemy log-in/out
     * notices follow isSoundsEnabled(true). Room enter/leave notices ask isRoomAllowed with the
     * room's current user count, or 0 when the room has no state. All other types are shown.
     */
    private static boolean shouldShowMessage(Message message) {
        switch (message.viewType) {
            case USER_UNREGISTERED_TEXT_MESSAGE:
                return message.restricted || MultiProcessAppPreferences.isVibrationEnabled(true);
            case SYSTEM_FRIEND_OR_ENEMY_LOG_IN_OUT_NOTIFICATION:
                return MultiProcessAppPreferences.isSoundsEnabled(true);
            case SYSTEM_USER_GO_IN_OUT_NOTIFICATION:
                RoomState roomState = message.sessionState.getOpenedRooms().get(Integer.valueOf(message.channel.getId()));
                return MultiProcessAppPreferences.isRoomAllowed(roomState != null ? roomState.users.size() : 0);
            default:
                return true;
        }
    }

    /**
     * Only an IOException leads to recovery. Decoder and other errors are logged and leave every
     * flag unchanged.
     */
    @Override
    public final void onError(Throwable e) {
        Timber.d("onCommunicationError: %s in %s", e, this.channel.getName());
        if (e instanceof IOException) {
            // Example: a 150-character "class: message" string is cut to its first 100 characters
            // before it is sent as an analytics parameter.
            String className = e.getClass().getCanonicalName() + ": " + e.getMessage();
            if (className.length() > 100) {
                className = className.substring(0, 100);
            }
            Bundle params = new Bundle();
            params.putString("Exception class name", className);
            Traffic.INSTANCE.sendEventFirebase("onCommunicationError IOException", params);

            // An empty adapter means nothing has been shown in this room yet. In that case the
            // out-of-network dialog for the room opens instead, and no retry is scheduled.
            if (this.adapter.getItemCount() == 0) {
                Bundle args = new Bundle();
                args.putParcelable("room", (Room) this.channel);
                EventBus.getDefault().post(new ShowDialogFragmentEvent(OutOfNetworkEnterRoomFragment.class, MainActivity.class, args));
                return;
            }

            // The delay is min(attempts × 1000 ms, 30000 ms): attempt 1 waits 1 s, attempt 3 waits
            // 3 s, and attempt 31 or later waits 30 s. The timer is observed on the main thread
            // and calls reconnect, which still requires the room to be disconnected and not
            // closing.
            this.reconnectAttempts++;
            this.reconnectDisposable = Observable.timer(Math.min(((long) this.reconnectAttempts) * reconnectDelayMs, maxReconnectDelayMs), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(i -> onReconnectRetry(i), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else if (e instanceof DecoderException) {
            Timber.w(e, "onCommunicationError, decoderException in %s", this.channel.getName());
        } else {
            Timber.w(e, "onCommunicationError unknown in %s", this.channel.getName());
        }
    }

    /**
     * Marks the room disconnected first so that reconnect() is allowed, then a banned room stops
     * without any label. A pending reconnectAfterDisconnect rejoins at once and is cleared. The
     * label is shown in either case: retryable with progress after a server disconnect, plain
     * otherwise.
     */
    @Override
    public final void onClosed() {
        Timber.d("onCommunicationDisconnect: %s", this.channel.getName());
        this.disconnected = true;
        Timber.d("xx handleConnectionLost");
        if (this.banned) {
            Timber.d("connection lost - banned on room", new Object[0]);
            return;
        }
        if (this.reconnectAfterDisconnect) {
            Timber.w("reconnect because reconnectAfterDisconnect in room: %s", this.channel.getName());
            reconnect();
            this.reconnectAfterDisconnect = false;
        }
        showInfoLabel(this.disconnectedByServer ? R.string.internet_disconnect_by_spiderd : R.string.internet_disconnect, this.disconnectedByServer);
    }

    @Override
    public final void onCompleted() {
        Timber.d("onRoomFragmentClose: %s", this.channel.getName());
    }

    /**
     * canRetryConnection sets both whether retry is clickable and whether the progress bar shows.
     * The retry view itself is always made visible.
     */
    private void showInfoLabel(int infoTextId, boolean canRetryConnection) {
        Timber.d("xx showInfoLabel: %s", this.channel.getName());
        this.views.retry.setVisibility(View.VISIBLE);
        this.views.retry.setClickable(canRetryConnection);
        this.views.progress.setVisibility(!canRetryConnection ? View.GONE : View.VISIBLE);
        this.views.infoText.setText(infoTextId);
    }

    private void onReconnectRetry(Long i) throws Exception {
        reconnect();
    }

    /**
     * Single rejoin point for the retry button, the backoff timer, onClosed and network events. It
     * does nothing unless the room is disconnected and not closing.
     */
    private void reconnect() {
        Timber.d("xx reconnect: %s, is disconnected: %b", this.channel.getName(), Boolean.valueOf(this.disconnected));
        if (this.disconnected && !this.closing) {
            CzateriaContentProvider.getInstance().joinRoom((Room) this.channel, this);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending backoff timer from calling reconnect once the view is gone.
        super.onDestroyView();
        if (this.reconnectDisposable != null) {
            this.reconnectDisposable.dispose();
            this.reconnectDisposable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomClosedEvent event) {
        // Setting closing blocks reconnect and makes this page ignore NetworkConnectedEvent.
        if (event.room.equals(this.channel)) {
            Timber.d("RoomClosedEvent: %s", this.channel.getName());
            this.closing = true;
            this.adapter.clear();
            showClosedState();
        }
    }

    /**
     * Sticky, so the latest state also arrives when the fragment registers. The room's stored
     * messages are shown without animation, then queued messages are replayed. They are now
     * displayed because appSessionState is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NewServiceSessionStateEvent event) {
        this.appSessionState = event.data;
        Object[] objArr = new Object[2];
        objArr[0] = this.appSessionState.getOpenedRooms() != null;
        objArr[1] = this.channel != null;
        Timber.d("NewServiceSessionStateEvent, %b, %b", objArr);
        RoomState roomState = this.appSessionState.getOpenedRooms().get(Integer.valueOf(this.channel.getId()));
        if (roomState != null) {
            showMessages(roomState.messages, false);
        }
        for (IncomingServerMessage pm : this.pendingMessages) {
            onMessage(pm);
        }
        this.pendingMessages.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkConnectedEvent event) {
        boolean z;
        Object[] objArr = new Object[5];
        objArr[0] = Integer.valueOf(event.networkDetails.type);
        objArr[1] = Boolean.valueOf(event.networkDetails.connected);
        objArr[2] = Boolean.valueOf(this.closing);
        objArr[3] = Boolean.valueOf(this.disconnected);
        if (this.disconnectedByServer) {
            z = true;
        } else {
            z = false;
        }
        objArr[4] = Boolean.valueOf(z);
        Timber.e("NetworkConnectedEvent, type: %d, connected: %b, isClosing: %b, disconnect: %b, disconnectByS: %b", objArr);
        // A closing room ignores network changes. When disconnected, a connected network triggers
        // reconnect unless the server caused the drop, which waits for the retry button. When
        // still connected, a connected report only arms reconnectAfterDisconnect for the next
        // onClosed.
        if (this.closing) {
            return;
        }
        if (this.disconnected) {
            if (event.networkDetails.connected && !this.disconnectedByServer) {
                Timber.w("reconnect from NetworkConnectedEvent: %s in room: %s", event.from.name(), this.channel.getName());
                reconnect();
            }
        } else {
            Timber.w("still connected: %s in room: %s", event.from.name(), this.channel.getName());
            if (event.networkDetails.connected) {
                Timber.w("still connected - mark as ready to reconnect: %s in room: %s", event.from.name(), this.channel.getName());
                this.reconnectAfterDisconnect = true;
            }
        }
    }
}
