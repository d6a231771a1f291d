/*
 * Header view that shows the signed-in user's name and avatar, and opens either the avatar change
 * screen or the user's own profile on request. It subscribes to the default EventBus only while
 * attached to the window. Sticky session and credential events fill in the name and avatar, and
 * the session event also stores the chat service that both open methods need. An open method
 * called before any session has arrived queues itself in pendingAction, and the next session event
 * replays it. Both open paths show a toast instead of navigating when the session reports no
 * opened rooms.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.t_2;

import pl.obsalix.czateria.comp.main.event.AvatarIdUpdateEvent;
import pl.obsalix.czateria.comp.main.event.OpenMyProfileEvent;
import app.databinding.AvatarLayoutBinding;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import session.ServiceSessionStateEvent;
import logging.Logger2;
import app.nav.Route;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.comp.dialog.fragment.changeavatar.ChangeAvatarFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class AvatarHeaderView extends RelativeLayout {

    /**
     * Must be assigned before the view is attached, because registering in onAttachedToWindow
     * delivers any stored sticky events at once, and those handlers write to this binding.
     */
    public AvatarLayoutBinding binding;

    /**
     * Null until a ServiceSessionStateEvent arrives; both open methods branch on it.
     */
    public ChatServiceBase session;
    // run once the chat service session arrives
    public Runnable pendingAction;

    public AvatarHeaderView(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public final void openAvatarChange() {
        Logger2.log.info("avatarLayout click");
        // Action 0 of DeferredAction calls this same method again, so a replayed click is retried
        // as a whole against the session stored by then.
        final Runnable runnable = new DeferredAction(0, this);
        if (this.session == null) {
            new Handler(Looper.getMainLooper()).postDelayed(new t_2(this, 2), 2000L);
            // Only one action is held, so a later click made before the session arrives replaces
            // this one.
            pendingAction = runnable;
        } else if (session.getOpenedRoomsState().getRooms().isEmpty()) {
            Toast.makeText(getContext(), "Otwórz jakikolwiek pokój, by móc zmienić avatar",
                           Toast.LENGTH_LONG).show();
        } else {
            EventBus.getDefault().post(new Route(ChangeAvatarFragment.class, MainActivity.class));
        }
    }

    public final void openMyProfile() {
        Logger2.log.info("myProfileOpen");
        final Runnable runnable = this::openMyProfile;
        if (this.session == null) {
            new Handler(Looper.getMainLooper()).postDelayed(new t_2(this, 2), 2000L);
            pendingAction = runnable;
        } else {
            // Tracking happens only once a session exists, so a deferred click is counted when it
            // is replayed, not when it is first made.
            TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_MY_PROFILE);
            if (session.getOpenedRoomsState().getRooms().isEmpty()) {
                Toast.makeText(getContext(), "Otwórz jakikolwiek pokój, by móc przeglądać własny profil",
                               Toast.LENGTH_LONG).show();
            } else {
                EventBus.getDefault().post(new OpenMyProfileEvent(true));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AvatarIdUpdateEvent event) {
        Logger2.log.debug("AvatarIdUpdateEvent: %s", event.avatarId);
        binding.avatarLayout.setAvatarId(event.avatarId);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActiveCredentialsUpdateEvent event) {
        Logger2.log.debug("ActiveCredentialsUpdateEvent");
        AppUtils.checkMainThread();
        final String username = SessionManager.instance.getUsername();
        binding.nameView.setText(username);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceSessionStateEvent event) {
        Logger2.log.info("myProfileOpen - nssse");
        // Stored before the pending action runs below, because the replayed open method reads this
        // field.
        session = (ChatServiceBase) event.service;
        AppUtils.checkMainThread();
        final String username = SessionManager.instance.getUsername();
        binding.nameView.setText(username);
        AppUtils.checkMainThread();
        final String avatarId = SessionManager.instance.appState.state.getAvatarId();
        binding.avatarLayout.setAvatarId(avatarId);
        // Replays the click that came in before any session, then drops it so later session events
        // do not repeat it.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }
}
