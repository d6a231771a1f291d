/*
 * Renders one priv list row and keeps it current from EventBus events while attached to a window.
 * The adapter sets binding, then privData through setPrivData, which also wires the row's click
 * listeners. Attaching registers the view, and the sticky ServiceSessionStateEvent then supplies
 * userService, which the availability and invitation-icon checks need. Room, availability and
 * user-card events are filtered by the row's nick and update the avatar. New priv messages and the
 * sticky app-state event drive the status icon.
 */
package privs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.listeners.ClickActionListener;

import app.databinding.AvatarBaseBinding;

import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import session.ServiceSessionStateEvent;

import com.google.android.material.datepicker.u_2;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivState;

import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyEnterRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyExitRoomEvent;
import pl.obsalix.czateria.backend.event.priv.NewPrivMessageReceivedEvent;
import pl.obsalix.czateria.backend.event.priv.PrivAvailableChangeEvent;
import pl.obsalix.czateria.backend.event.room.UserCardUpdateEvent;
import pl.obsalix.czateria.backend.event.room.UserEnterRoomEvent;
import pl.obsalix.czateria.backend.event.room.UserExitRoomEvent;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PrivItemView extends RelativeLayout {
    /**
     * Set only from the sticky ServiceSessionStateEvent; isUserInChat and
     * updateInvitationVisibility read it.
     */
    public ChatServiceBase userService;
    public AvatarBaseBinding binding;
    public PrivData privData;
    /**
     * Last non-null active channel from InternalAppStateEvent; privInvited holds that event's
     * popupVisible flag.
     */
    public BaseRoom priv;
    public boolean privInvited;

    /**
     * A user counts as in chat if the service knows the nick or an opened priv state for it
     * reports available; without a priv state only the first check matters.
     */
    public final boolean isUserInChat() {
        boolean isKnownUser = this.userService.isKnownUser(this.privData.nick, false);
        PrivState privState = this.userService.getOpenedPrivsState().getPrivState(this.privData.nick);
        boolean available = false;
        if (privState != null && privState.isAvailable()) {
            available = true;
        }
        return isKnownUser || available;
    }

    public final void updateInvitationVisibility() {
        boolean visible;
        PrivState privState = this.userService.getOpenedPrivsState().getPrivState(this.privData.nick);
        // The icon shows only when a priv state exists, has unread messages and was accepted by
        // me; otherwise it is GONE and takes no space.
        if (privState != null && privState.hasAnyUnreadMessage() && privState.isAcceptedByMe()) {
            visible = true;
        } else {
            visible = false;
        }
        this.binding.statusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.tree.debug("onAttachedToWindow", new Object[0]);
        // On registration EventBus delivers the latest sticky ServiceSessionStateEvent and
        // InternalAppStateEvent, so a reattached or recycled row refreshes itself right away.
        EventBus.getDefault().register(this);
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.tree.debug("onDetachedFromWindow", new Object[0]);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FriendEnemyEnterRoomEvent friendEnemyAddEvent) {
        // Matches by name ignoring case, and marks the avatar available without consulting the
        // service.
        if (friendEnemyAddEvent.userData.getName().equalsIgnoreCase(this.privData.nick)) {
            Logger2.tree.debug("FriendEnemyEnterRoomEvent, user: %s", this.privData.nick);
            this.binding.avatar.setAvailability(true);
        }
    }

    /**
     * Each bind replaces all five click listeners, so none keeps a previous row's data.
     */
    public void setPrivData(PrivData privData) {
        this.privData = privData;
        this.binding.buttonsLayout.setOnClickListener(new OpenPrivListener(this, privData));
        this.binding.infoLayout.setOnClickListener(new ClosePrivListener(this, privData));
        this.binding.actionButton.setOnClickListener(new AcceptInvitationListener(this, privData));
        this.binding.inviteButton.setOnClickListener(new u_2(4, privData));
        this.binding.blockButton.setOnClickListener(new ClickActionListener(5, privData));
        this.binding.setAvatarModel(privData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FriendEnemyExitRoomEvent friendEnemyUpdateEvent) {
        if (friendEnemyUpdateEvent.userData.getName().equalsIgnoreCase(this.privData.nick)) {
            // Leaving a room does not by itself make the user unavailable; availability is
            // recomputed, so someone still known or with an available priv stays shown as
            // available.
            boolean isUserInChat = isUserInChat();
            Logger2.tree.debug("FriendEnemyExitRoomEvent, user: %s, isUserInChat: %b, isUserInChat: %b", this.privData.nick, Boolean.valueOf(isUserInChat), friendEnemyUpdateEvent.userData.hasRooms());
            this.binding.avatar.setAvailability(isUserInChat);
        }
    }

    public PrivItemView(Context context) {
        super(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivAvailableChangeEvent userStatusEvent) {
        if (userStatusEvent.privState.getUsername().equalsIgnoreCase(this.privData.nick)) {
            this.binding.avatar.setAvailability(isUserInChat());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEnterRoomEvent userEnterRoomEvent) {
        if (userEnterRoomEvent.user.getLogin().equalsIgnoreCase(this.privData.nick)) {
            Logger2.tree.debug("UserEnterRoomEvent, user: %s", this.privData.nick);
            this.binding.avatar.setAvailability(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserExitRoomEvent userExitRoomEvent) {
        if (userExitRoomEvent.user.getLogin().equalsIgnoreCase(this.privData.nick)) {
            boolean isUserInChat = isUserInChat();
            Logger2.tree.debug("UserExitRoomEvent, user: %s, isUserInChat: %b", this.privData.nick, Boolean.valueOf(isUserInChat));
            this.binding.avatar.setAvailability(isUserInChat);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceSessionStateEvent serviceSessionStateEvent) {
        this.userService = (ChatServiceBase) serviceSessionStateEvent.service;
        // The service comes from the event; the avatar id, availability and invitation icon are
        // then refreshed for the current nick.
        this.binding.avatar.setAvatarId(this.userService.getUserIdentifier(this.privData.nick));
        this.binding.avatar.setAvailability(isUserInChat());
        updateInvitationVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewPrivMessageReceivedEvent privStateUpdateEvent) {
        PrivState privState = privStateUpdateEvent.getPrivState();
        // Unlike the other handlers, this compares the nick case-sensitively. The icon is turned
        // on when another channel is active or the popup is visible; otherwise it is left as is.
        if (privState.isAcceptedByMe() && privState.getUsername().equals(this.privData.nick)) {
            BaseRoom baseRoom = this.priv;
            if ((baseRoom != null && !baseRoom.getName().equals(this.privData.nick)) || this.privInvited) {
                this.binding.statusIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InternalAppStateEvent internalAppStateEvent) {
        BaseRoom baseRoom = internalAppStateEvent.activeChannel;
        // A null active channel is ignored, keeping the previous priv and popup flag.
        if (baseRoom != null) {
            this.priv = baseRoom;
            this.privInvited = internalAppStateEvent.popupVisible;
            updateInvitationVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserCardUpdateEvent userCardUpdateEvent) {
        PrivData current = this.privData;
        // Rows are matched by id, so this relies on PrivData.id being the hash of the lowercased
        // login: login "Ala" matches only an id equal to "ala".hashCode(). Without a card the
        // avatar is left unchanged.
        if (current != null && current.id == userCardUpdateEvent.user.getLogin().toLowerCase().hashCode()) {
            Logger2.tree.debug("UserCardUpdateEvent :: %s", userCardUpdateEvent);
            if (userCardUpdateEvent.user.getCard() != null) {
                this.binding.avatar.setAvatarId(userCardUpdateEvent.user.getCard().getAvatarId());
            }
        }
    }
}
