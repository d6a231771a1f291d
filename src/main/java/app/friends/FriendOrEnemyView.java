/*
 * One friend or enemy row. FriendEnemyAdapter creates it, inflates the binding into it and sets
 * isFriendsTab and contrastMode; setFriendOrEnemy then binds a user and wires the row's click
 * targets. While attached to a window the row is registered with EventBus: room enter, room exit
 * and remove events for the user it shows replace the binding's user, and the sticky session event
 * supplies chatService. Leaving the window unregisters it and disposes any pending subscription.
 */
package app.friends;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.databinding.AvatarBinding2;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.disposables.DisposableHelper;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyEnterRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyRemoveEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyExitRoomEvent;
import app.listeners.ClickActionListener;
import rooms.ui.ActionClickListener;
import session.ServiceSessionStateEvent;

import com.google.android.material.datepicker.u_2;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.backend.service.PrivsBackendService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class FriendOrEnemyView extends RelativeLayout {

    public AvatarBinding2 binding;
    public PrivsBackendService chatService;
    public boolean contrastMode;
    public boolean isFriendsTab;
    public CallbackCompletableObserver subscription;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (this.subscription != null) {
            DisposableHelper.dispose(this.subscription);
            // Cleared so a later detach skips the dispose.
            this.subscription = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyEnterRoomEvent friendEnemyAddEvent) {
        // Matches by equals against the bound user, so rows showing other users ignore the event.
        if (friendEnemyAddEvent.userData.equals(this.binding.user)) {
            this.binding.setUser(friendEnemyAddEvent.userData);
        }
    }

    public void setFriendOrEnemy(final FriendsEnemiesState.UserData user) {

        this.binding.setUser(user);
        // The root, right and left areas each get their own click listener built around this user.
        this.binding.getRoot().setOnClickListener(new u_2(7, user));
        this.binding.rightLayout.setOnClickListener(new ClickActionListener(8, user));
        this.binding.leftLayout.setOnClickListener(new ActionClickListener(this, user, 1));
        // The right area appears only on the friends tab and is clickable only when the user has
        // rooms; the left area appears only on the enemies tab. For example, a friend without
        // rooms shows the off icon and a right area that is visible but not clickable.
        boolean isFriends = this.isFriendsTab;
        this.binding.avatar.setAvailability(user.hasRooms());
        // In high contrast one icon is used whatever the rooms; otherwise the icon follows
        // hasRooms.
        int imageResource = this.contrastMode ? R.drawable.ic_priv_chat_contrast : (user.hasRooms() ? R.drawable.ic_priv_chat_on : R.drawable.ic_priv_chat_off);
        this.binding.image.setImageResource(imageResource);
        this.binding.rightLayout.setVisibility(isFriends ? View.VISIBLE : View.GONE);
        this.binding.rightLayout.setClickable(user.hasRooms());
        // The avatar id is always "0" here, whatever the user.
        this.binding.avatar.setAvatarId("0");
        this.binding.leftLayout.setVisibility(isFriends ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyExitRoomEvent friendEnemyUpdateEvent) {
        if (friendEnemyUpdateEvent.userData.equals(this.binding.user)) {
            this.binding.setUser(friendEnemyUpdateEvent.userData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyRemoveEvent friendEnemyRemoveEvent) {
        if (friendEnemyRemoveEvent.userData.equals(this.binding.user)) {
            // Only rebinds the user; the fragment takes the row out of the list.
            this.binding.setUser(friendEnemyRemoveEvent.userData);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ServiceSessionStateEvent newServiceSessionStateEvent) {
        this.chatService = (PrivsBackendService) newServiceSessionStateEvent.service;
    }

    public FriendOrEnemyView(final Context context) {
        super(context);
    }

}
