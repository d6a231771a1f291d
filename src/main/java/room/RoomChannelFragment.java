package room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.JsonElement;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.dialog.OutOfNetworkEnterRoomDialog;
import app.nav.Route;
import app.protocol.MessageFlags;
import app.settings2.Settings2;

import chat.pojo.DefaultMessage;
import chat.pojo.IncomingMessage33;
import logging.Logger2;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.ServerMessagesDefinition;
import pl.obsalix.czateria.backend.service.message.incoming.IFSWelcomeMessage;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.NetworkConnectedEvent;
import pl.obsalix.czateria.comp.main.event.channel.ShowAdOnFirstRoomOpenEvent;

import rooms.RoomListener;

/**
 * The page of one opened room: it enters the room through SessionManager as its listener and shows
 * the room's chat lines. The listener is held weakly there, so the fragment itself keeps it alive.
 */
public class RoomChannelFragment extends ChannelFragment implements RoomListener {

    /** The first room of this run is open: its page has asked for the interstitial ad. */
    private static boolean adShown;

    /** The server ended the room's connection (33): the network coming back does not enter it again. */
    private boolean disconnectedByServer;

    public static RoomChannelFragment createForRoom(Room room) {
        RoomChannelFragment fragment = new RoomChannelFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("channel", room);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SessionManager.instance.enterRoom((Room) this.channel, this);
        return view;
    }

    /**
     * Rooms keep no history on this side: lines shown are the ones received since entering.
     */
    @Override
    public void loadHistory() {
        this.restorePending = false;
    }

    /**
     * Enters the room again, after a failed enter or a lost connection.
     */
    public final void refresh() {
        Logger2.log.debug("refresh: %s", this.channel.getName());
        SessionManager.instance.enterRoom((Room) this.channel, this);
    }

    @Override
    public void reconnect() {
        refresh();
    }

    @Override
    public void onRoomReady() {
        this.hasCorrectState = true;
        this.disconnectedByServer = false;
        if (this.binding != null) {
            this.binding.container.setVisibility(View.GONE);
        }
        if (!adShown) {
            EventBus.getDefault().post(new ShowAdOnFirstRoomOpenEvent());
            adShown = true;
        }
    }

    @Override
    public void onMessage(MessageFlags message) {
        if (message instanceof IncomingMessage33) {
            this.disconnectedByServer = true;
        }
        if (message instanceof chat.pojo.ChatMessage && getContext() != null) {
            chat.pojo.ChatMessage chatMessage = (chat.pojo.ChatMessage) message;
            // "suum" off: the lines of unregistered users are left out
            if (!Settings2.instance.unregisteredMessagesShown && !SessionManager.instance.isCurrentUser(chatMessage.getLogin())
                    && !SessionManager.instance.service.serviceHolder.value.hasPermission(chatMessage.getLogin())) {
                return;
            }
            addMessage(new ChatMessage(chatMessage, requireContext(), Settings2.isColorsEnabled()));
            if (this.binding != null) {
                afterMessageAdded(!SessionManager.instance.isCurrentUser(chatMessage.getLogin()));
            }
        } else if (message instanceof DefaultMessage && getContext() != null) {
            // the service's welcome text (REST user/welcome) after the topic
            addMessage(ChatMessage.create(IFSWelcomeMessage.create(((DefaultMessage) message).getText()), null, null));
        } else if (message.isSilent() && getContext() != null) {
            // the other lines a room shows (topic, go-in/go-out, friends in and out, the server's
            // refusals): the old generation's message of the same code
            ChatServiceBase session = SessionManager.instance.service.serviceHolder.value;
            JsonElement json = AppUtils.gson.toJsonTree(message);
            IncomingServerMessage old = AppUtils.gson.fromJson(json,
                    ServerMessagesDefinition.getIncomingClass(ServerMessagesDefinition.parseCode(json.getAsJsonObject())));
            ChatMessage line = ChatMessage.create(old, session, this.channel);
            if (isShown(line, session)) {
                addMessage(line);
            }
        }
    }

    /**
     * The settings' filters, as for the unregistered users' lines above: go-in/go-out by the room's
     * size ("sugigo"), friends logging in and out with "sfiom".
     */
    private boolean isShown(ChatMessage line, ChatServiceBase session) {
        if (line.type == ChatMessage.MessageType2.SYSTEM_USER_GO_IN_OUT_NOTIFICATION) {
            RoomState room = session.getOpenedRoomsState().getRoom(this.channel.getId());
            return Settings2.isRoomAllowed(room != null ? room.getUsers().size() : 0);
        }
        return line.type != ChatMessage.MessageType2.SYSTEM_FRIEND_OR_ENEMY_LOG_IN_OUT_NOTIFICATION || Settings2.instance.friendsInOutShown;
    }

    /**
     * A network error: with nothing shown yet the enter-room dialog (its close leaves the room),
     * else the room is entered again.
     */
    @Override
    public void onError(Throwable error) {
        Logger2.logError(error);
        if (error instanceof IOException) {
            if (this.adapter.getItemCount() == 0) {
                Bundle args = new Bundle();
                args.putParcelable("room", (Room) this.channel);
                EventBus.getDefault().post(new Route(OutOfNetworkEnterRoomDialog.class, MainActivity.class, args));
            } else {
                refresh();
            }
        }
    }

    @Override
    public void onRoomClosed() {
        clearMessages();
    }

    @Override
    public void onRoomDisconnected() {
        this.hasCorrectState = false;
        if (this.binding != null) {
            this.binding.container.setVisibility(View.VISIBLE);
            this.binding.titleText.setText(this.disconnectedByServer ? R.string.internet_disconnect_by_spiderd : R.string.internet_disconnect);
        }
    }

    /**
     * The network is back (NetworkListener): a room whose connection dropped is entered again,
     * unless the server ended it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkConnectedEvent event) {
        if (!this.hasCorrectState && event.networkDetails.isConnected && !this.disconnectedByServer) {
            refresh();
        }
    }
}
