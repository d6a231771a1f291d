/*
 * Turns header taps into profile, avatar-change and logout routes posted on EventBus, and keeps
 * the header's name and avatar current. The session handle arrives only through the sticky
 * ServiceSessionStateEvent, which is delivered once the view is attached and registered. Until
 * then, profile and avatar taps are parked in pendingAction and replayed when that event lands.
 * Once the session is known, both actions show a toast instead of navigating while no room is
 * open. Later avatar changes come from AvatarIdUpdateEvent, and name changes from
 * ActiveCredentialsUpdateEvent.
 */
package pl.obsalix.czateria.comp.main.navigator;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import app.chat.bridge.SessionManager;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import session.ServiceSessionStateEvent;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import app.dialog.LogoutDialog;
import pl.obsalix.czateria.comp.dialog.fragment.changeavatar.ChangeAvatarFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.AvatarIdUpdateEvent;
import pl.obsalix.czateria.comp.main.event.OpenMyProfileEvent;
import app.nav.Route;
import pl.obsalix.czateria.databinding.NavigatorListAvatarBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

/**
 * Navigator header with the user's name and avatar plus profile, avatar-change and logout actions.
 * Profile and avatar actions need the session state that only ServiceSessionStateEvent
 * supplies.
 */
class ListAvatar extends RelativeLayout {

    /**
     * Null until the first ServiceSessionStateEvent; runWhenSessionReady reads it to decide
     * whether an action must wait.
     */
    private ChatServiceBase sessionState;

    /**
     * Holds one deferred action; a second tap before the session arrives replaces the first, so
     * only the latest one runs.
     */
    private Runnable pendingAction;
    private NavigatorListAvatarBinding binding;

    public ListAvatar(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.navigator_list_avatar, this, true);
        binding.myProfile.setOnClickListener(v -> onMyProfileClicked(v));
        binding.logout.setOnClickListener(v -> onLogoutClicked(v));
        binding.avatarLayout.getAvatarView().setOnClickListener(this::onAvatarClicked);
        // Seeds the avatar from app state so the header shows one before any event arrives.
        setAvatarId(SessionManager.instance.appState.state.getAvatarId());
    }

    private void onMyProfileClicked(View v) {
        openMyProfile();
    }

    private void onAvatarClicked(View ignored) {
        openChangeAvatar();
    }

    private void openChangeAvatar() {
        Timber.e("avatarLayout click");
        // Defers itself while there is no session; the replay calls this same method, which then
        // finds sessionState set and goes on to the room check.
        boolean executesLater = runWhenSessionReady(() -> openChangeAvatar());
        if (executesLater) return;

        if (sessionState.getOpenedRoomsState().getRooms().isEmpty()) {
            Toast.makeText(getContext(), "Otwórz jakikolwiek pokój, by móc zmienić avatar", Toast.LENGTH_LONG).show();
        } else {
            EventBus.getDefault().post(new Route(ChangeAvatarFragment.class, MainActivity.class));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering replays the sticky ServiceSessionStateEvent and ActiveCredentialsUpdateEvent
        // at once if they were already posted.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when the action was parked for later, and false when the caller may go on now.
     * The two-second timer only logs if the session is still missing; it never runs the action.
     */
    private boolean runWhenSessionReady(Runnable pendingAction) {
        if (sessionState == null) {
            new Handler().postDelayed(() -> { warnIfSessionMissing(); }, 2000);
            this.pendingAction = pendingAction;
            return true;
        }
        return false;
    }

    public void openMyProfile() {
        Timber.e("myProfileOpen");
        if (runWhenSessionReady(this::openMyProfile)) return;

        // Reached only once the session is ready, so a deferred tap is counted when it is
        // replayed, not when it happens.
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_MY_PROFILE);
        if (sessionState.getOpenedRoomsState().getRooms().isEmpty()) {
            Toast.makeText(getContext(), "Otwórz jakikolwiek pokój, by móc przeglądać własny profil", Toast.LENGTH_LONG).show();
        } else {
            EventBus.getDefault().post(new OpenMyProfileEvent(true));
        }
    }

    private void warnIfSessionMissing() {
        if (sessionState == null) {
            Timber.e(new Exception("sessionState still is null (probably not propagate at all)"));
        }
    }

    private void setAvatarId(String avatarId) {
        binding.avatarLayout.setAvatarId(avatarId);
    }

    private void setUserName(String username) {
        binding.loginText.setText(username);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ActiveCredentialsUpdateEvent event) {
        Timber.d("ActiveCredentialsUpdateEvent", new Object[0]);
        setUserName(SessionManager.instance.getUsername());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ServiceSessionStateEvent nssse) {
        Timber.e("myProfileOpen - nssse");
        // The cast requires the event's service to be a ChatServiceBase.
        sessionState = (ChatServiceBase) nssse.service;
        setUserName(SessionManager.instance.getUsername());
        setAvatarId(SessionManager.instance.appState.state.getAvatarId());
        // Runs the parked action only after sessionState is set, so the action's own readiness
        // check passes and it does not defer again.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AvatarIdUpdateEvent event) {
        Timber.d("AvatarIdUpdateEvent: %s", event.avatarId);
        setAvatarId(event.avatarId);
    }

    private void onLogoutClicked(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_LOGOUT);
        EventBus.getDefault().post(new Route(LogoutDialog.class, MainActivity.class));
    }
}
