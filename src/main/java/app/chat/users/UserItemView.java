/*
 * Renders one user row of a room list through a data-binding layout and keeps it in sync with
 * event-bus notifications. setup inflates the binding, then setData binds a RoomState.User and
 * derives the self and neighbour flags, click listeners, badge, icon, avatar, background and the
 * row's shown or collapsed state. While attached to a window the view is registered on the default
 * EventBus, so emotion-id, card, neighbour-toggle and sticky app-state events update visibility,
 * rebind the user, repaint the background or store the active channel.
 */
package app.chat.users;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.chat.ui.DialogClickListener;
import app.chat.ui.MenuClickListener;
import app.databinding.AvatarGridBaseBinding;
import app.settings2.Settings2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.event.UserEmotionIdChangeEvent;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.event.room.UserCardUpdateEvent;
import logging.Logger2;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;

/**
 * Renderuje uzytkownika na liscie pokoju
 */
public final class UserItemView extends NeighborLayout {

    /**
     * Null until setup runs, so setup must precede setData and the other methods that touch the
     * layout.
     */
    public AvatarGridBaseBinding binding;

    public RoomState.User user;

    /** flaga informujaca czy element jest wyswietlony (true) czy ukryty (visible false) */
    public boolean visible = true;

    /**
     * Last positive layout height seen while changing visibility, used to restore the row when it
     * is shown again.
     */
    public int expandedHeight;

    /**
     * neighborsShown comes from settings at bind time and from ShowNeighborsEvent; isSelf is set
     * from SessionManager.isCurrentUser for the bound login; darkTheme is read once in setup.
     */
    public boolean neighborsShown, isSelf, darkTheme;

    public BaseRoom emotion;

    public UserItemView(Context context) {
        super(context);
    }

    @Override
    public final void setup() {
        // Inflates into this view and attaches it; the high-contrast setting is read only here, so
        // later changes take effect only on a fresh setup.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.user_item, this, true);
        darkTheme = Settings2.isHighContrast();
        binding.setSelected(darkTheme);
    }

    public final void updateBackground() {

        // Dark theme wins over the neighbour highlight: in light theme with neighborsShown true
        // and isSelf true the result is neighborBackground, while neighborsShown false gives
        // transparent.
        boolean needNeighborHighlight = (neighborsShown && (isSelf || (user != null && user.isNeighbor())));

        int backgroundRes;

        if (darkTheme) {
            backgroundRes = R.color.colorBlack;
        } else if (needNeighborHighlight) {
            backgroundRes = R.color.neighborBackground;
        } else {
            backgroundRes = android.R.color.transparent;
        }

        binding.getRoot().setBackgroundResource(backgroundRes);
    }

    public String getUsername() {
        return (user == null) ? null : user.getLogin();
    }

    @Override
    public void setData(Object data) {
        // Data of any other type is ignored and leaves the previous binding in place.
        if (data instanceof RoomState.User) {
            user = (RoomState.User) data;
            AppUtils.checkMainThread();
            isSelf = SessionManager.instance.isCurrentUser(user.getLogin());
            neighborsShown = Settings2.instance.snEnabled;
            binding.setAvatarSource(user);

            MenuClickListener listener = new MenuClickListener(4, this);
            binding.getRoot().setOnClickListener(listener);

            DialogClickListener dialogListener = new DialogClickListener(3, this);
            binding.container.setOnClickListener(dialogListener);

            // The dialog container is hidden on the current user's own row, and the mobile badge
            // shows only for other users on mobile.
            binding.container.setVisibility(isSelf ? GONE : VISIBLE);
            binding.badge.setVisibility((isSelf || !user.isMobileUser()) ? GONE : VISIBLE);
            //widoczny, gdy... to on sam!
            binding.icon.setVisibility(isSelf ? VISIBLE : GONE);

            Logger2.writer.log("bind user: %s", user.getLogin());

            String avatarId = ((user != null) && (user.getCard() != null)) ? user.getCard().getAvatarId() : "0";
            binding.avatar.setAvatarId(avatarId);

            updateBackground();

            binding.status.setImageResource(R.drawable.ic_priv_chat_on);

            // Applies the user's own visibility flag through setVisible, which does nothing when
            // the row is already in that state.
            setVisible(user.isVisible());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        Logger2.writer.log("onAttachedToWindow:ui");
        super.onAttachedToWindow();
        // Reads the user's login before any null check, so a user must have been bound with
        // setData before the view is attached.
        Logger2.writer.log("attach user: %s", user.getLogin());
        // Registering here and unregistering on detach limits events to attached rows; the sticky
        // InternalAppStateEvent is delivered right away on registration.
        EventBus.getDefault().register(this);

        String avatarId = ((user != null) && (user.getCard() != null)) ? user.getCard().getAvatarId() : "0";
        binding.avatar.setAvatarId(avatarId);
    }

    @Override
    public final void onDetachedFromWindow() {
        Logger2.writer.log("onDetachedFromWindow:ui");
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEmotionIdChangeEvent event) {
        RoomState.User _user = event.user;
        // Logins are matched case-insensitively, and visibility is taken from the event's user
        // object rather than the bound one.
        if ((user != null) && (user.getLogin().equalsIgnoreCase(_user.getLogin()))) {
            Logger2.writer.log("UserEmotionIdChangeEvent :: %s", event);
            setVisible(_user.isVisible());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InternalAppStateEvent event) {
        emotion = event.activeChannel;
    }

    /**
     * Jesli aktualizacja karty dotyczy usera tego elementu, to nalezy przerysowac ekran!
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserCardUpdateEvent event) {
        if (user != null) {
            // Rebinding with event.user replaces the held user object, so later checks use the
            // updated card.
            if (user.equals(event.user)) {
                Logger2.writer.log("UserCardUpdateEvent :: %s", event);
                //re-inicjuj z aktualnymi danymi usera (moze byc przekazany nowy)
                setData(event.user); //aktualizvja avatara
            }
        }
    }

    /*
     * Shows or hides the row by also collapsing its width and height;
     * the expanded height is remembered to restore it later.
     */
    private void setVisible(boolean visible) {
        // visible starts true, as the row is shown, so a first call with false hides it.
        if (this.visible != visible) {

            View item = binding.getRoot();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.getLayoutParams();
            // Without layout params the flag stays unchanged, so a later call tries again.
            if (params == null) return;

            item.setVisibility(visible ? VISIBLE : GONE);
            params.width = visible ? RelativeLayout.LayoutParams.MATCH_PARENT : 0;

            // Example: hiding a 120px row stores 120 and sets 0; showing it again finds height 0,
            // keeps 120 and restores it.
            if(params.height > 0) {
                expandedHeight = params.height;
            }
            params.height = visible ? expandedHeight : 0;
            item.setLayoutParams(params);

            this.visible = visible;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowNeighborsEvent event) {
        Logger2.writer.log("ShowNeighborsEvent :: %s", event);
        neighborsShown = event.show;
        updateBackground();
    }
}
