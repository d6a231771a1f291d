/*
 * Row view for one room member in the users popup. setData binds a RoomState.User and checks
 * whether it is the current user, which hides the private-chat area and shows the settings icon.
 * It also sets the avatar and the neighbor highlight, and collapses the row when the user is not
 * visible. While attached, the row listens on EventBus. Card updates rebind it, and
 * ShowNeighborsEvent toggles the highlight. The sticky InternalAppStateEvent supplies the active
 * channel used by the click handlers, and emotion changes re-check visibility. Clicks only post
 * events that open a profile or a private chat.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.event.UserEmotionIdChangeEvent;
import pl.obsalix.czateria.backend.event.room.UserCardUpdateEvent;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.event.OpenMyProfileEvent;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import pl.obsalix.czateria.comp.main.event.channel.LoginChannelEvent;
import pl.obsalix.czateria.databinding.UserItemBinding;
import pl.obsalix.czateria.util.StringUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class UserItem extends Item {
    private UserItemBinding binding;

    private RoomState.User user;
    /**
     * Assigned after initViews, matching a freshly inflated row that is shown. setVisible acts
     * only when the requested state differs from this.
     */
    private boolean visible = true;
    private boolean isMyself;
    private boolean showNeighbors;
    /**
     * Filled only by the sticky InternalAppStateEvent, which is delivered when the row registers
     * on attach.
     */
    private Channel channel;

    /**
     * Last positive layout height of the user layout; it is restored when a collapsed row is shown
     * again.
     */
    private int cachedHeight;

    public UserItem(Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        binding = (UserItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.user_item, this, true);
    }

    @Override
    protected void setData(Object o) {
        // The argument must be a RoomState.User; the adapter passes entries of its sorted list.
        user = (RoomState.User) o;
        isMyself = CzateriaContentProvider.getInstance().isCurrentUsername(user.login);
        showNeighbors = MultiProcessAppPreferences.isServerNotified();

        binding.setUser(user);
        binding.userLayout.setOnClickListener(this::onUserClick);
        binding.itemLayout.setOnClickListener(this::onPrivClick);
        binding.itemLayout.setVisibility(isMyself ? GONE : VISIBLE);
        // The phone icon shows only for other users flagged as mobile.
        binding.phoneImage.setVisibility(isMyself || !user.isMobileUser ? GONE : VISIBLE);
        binding.settingsImage.setVisibility(isMyself ? VISIBLE : GONE);

        Timber.d("bind user: %s", user.login);
        updateAvatar();
        updateBackground();
        binding.privButton.setImageResource(R.drawable.ic_priv_chat_on);
        // A repeated bind with an unchanged visibility leaves the layout params untouched.
        setVisible(user.isVisible());
    }

    private void onPrivClick(View v) {
        // The channel name is slugged and cut to 16 characters here and to 12 in the own-nick
        // click.
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.CHAT_ROOM_CLICK_USERS_LIST_USER_PRIV, StringUtils.toSlugWithLimit(channel.getName(), 16));
        EventBus.getDefault().post(new LoginChannelEvent(new Priv(user.login), false, channel));
    }

    private void onUserClick(View v) {
        if (isMyself) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.CHAT_ROOM_CLICK_USERS_LIST_MY_NICK, StringUtils.toSlugWithLimit(channel.getName(), 12));
            EventBus.getDefault().post(new OpenMyProfileEvent(false));
        } else {
            EventBus.getDefault().post(new OpenProfileEvent(user.login, OpenProfileEvent.CLICKED_CONTEXT.USERS_LIST));
        }
    }

    private void updateAvatar() {
        // Avatar id "0" is used when the user or its card is missing.
        binding.avatarView.setAvatarId(user != null && user.card != null ? user.card.avatarId : "0");
    }

    private void updateBackground() {
        boolean own = isMyself;
        boolean neighbor = user != null && user.isNeighbor;
        // For example, with showNeighbors on, the own row or a neighbor row is highlighted; with
        // it off, no row is. A color of 0 leaves the background transparent.
        boolean highlight = this.showNeighbors ? (own || neighbor) : false;
        binding.userLayout.setBackgroundColor(highlight ? StaticMappings.getResourceColor(R.color.neighborBackground) : 0);
    }

    private void setVisible(boolean visible) {
        if (this.visible != visible) {
            final View view = binding.userLayout;
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Without layout params nothing changes and visible keeps its old value, so a later
            // call tries again.
            if (lp != null) {
                view.setVisibility(visible ? VISIBLE : GONE);
                lp.width = visible ? RelativeLayout.LayoutParams.MATCH_PARENT : 0;
                // remember the real height so it can be restored after collapsing
                if (lp.height > 0)
                    cachedHeight = lp.height;
                // For example, a row of height 120 is collapsed: 120 is cached and the height set
                // to 0. On showing, the height of 0 is not cached, and the row is restored to 120.
                lp.height = visible ? cachedHeight : 0;
                view.setLayoutParams(lp);
                this.visible = visible;
            }
        }
    }

    public String getUsername() {
        return user != null ? user.login : null;
    }

    @Override
    protected void onAttachedToWindow() {
        Timber.d("onAttachedToWindow:ui", new Object[0]);
        super.onAttachedToWindow();
        // setData must run before attach, because user is dereferenced here.
        Timber.d("attach user: %s", user.login);
        // Registering delivers the sticky InternalAppStateEvent, so channel is set before any
        // click can occur.
        EventBus.getDefault().register(this);
        updateAvatar();
    }

    @Override
    protected void onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow:ui", new Object[0]);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserCardUpdateEvent event) {
        // The whole row is rebound through setData, which also re-reads the current user and the
        // neighbor preference.
        if (user != null && user.equals(event.user)) {
            Timber.d("UserCardUpdateEvent :: %s", event);
            setData(event.user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowNeighborsEvent event) {
        Timber.d("ShowNeighborsEvent :: %s", event);
        this.showNeighbors = event.show;
        updateBackground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(InternalAppStateEvent event) {
        this.channel = event.activeChannel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEmotionIdChangeEvent event) {
        final RoomState.User changedUser = event.user;
        // Logins are matched case-insensitively here, while card updates match through
        // User.equals.
        if (user != null && user.login.equalsIgnoreCase(changedUser.login)) {
            Timber.d("UserEmotionIdChangeEvent :: %s", event);
            setVisible(changedUser.isVisible());
        }
    }
}
