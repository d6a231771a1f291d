/*
 * Own-profile screen. onCreateView inflates the settings binding, applies contrast, creates the
 * disposable container, registers on the default EventBus, shows the session's avatar id and
 * starts a profile load. onDestroyView disposes the container and unregisters. loadProfile
 * subscribes to SessionManager.loadPreferenceIds, with MyProfileBinder handling results and
 * ProfileErrorHandler handling errors, and adds each observer to disposables. Three main-thread
 * EventBus handlers keep the screen current: nick-colour and credential updates reload the
 * profile, while avatar updates only replace the avatar id.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.callbacks.MyProfileBinder;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UserPreferences;
import app.databinding.AbstractSettingsBinding;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import app.handlers.ProfileErrorHandler;
import pl.obsalix.czateria.comp.main.event.preference.NickColorChangeEvent;
import app.settings2.Settings2;
import pl.obsalix.czateria.comp.main.event.AvatarIdUpdateEvent;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

public class ProfileMyFragment extends ListChildFragment {
    public AbstractSettingsBinding binding;
    /**
     * Created in onCreateView and set to null in onDestroyView, so loadProfile only works between
     * those two calls.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Not assigned in this class; the profile switch and seek bar listeners call setMaxPrivsCount
     * on it.
     */
    public UserPreferences profilePresenter;

    public final void loadProfile() {
        AppUtils.checkMainThread();
        SessionManager sessionManager = SessionManager.instance;
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        io.reactivex.Single single = sessionManager.loadPreferenceIds();
        MyProfileBinder myProfileBinder = new MyProfileBinder(this, sessionManager);
        ProfileErrorHandler profileErrorHandler = new ProfileErrorHandler(1, this);
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(myProfileBinder, profileErrorHandler);
        single.subscribe(observer);
        // Adding the observer to disposables lets onDestroyView cancel a load that is still in
        // flight, so its callbacks cannot reach a destroyed view.
        compositeDisposable.add(observer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (AbstractSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.profile_my, container, false);
        boolean isHighContrast = Settings2.isHighContrast();
        this.binding.setContrast(isHighContrast);
        this.binding.contrastLabel.setSelected(isHighContrast);
        this.binding.backgroundImage.setContrast(isHighContrast);
        this.binding.switchView.setSwitchContrast(isHighContrast);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Registration comes after disposables is created. The sticky ActiveCredentialsUpdateEvent
        // can be delivered during register() and calls loadProfile, which needs the container.
        EventBus.getDefault().register(this);

        AvatarLayout avatarLayout = this.binding.avatar;
        AppUtils.checkMainThread();
        avatarLayout.setAvatarId(SessionManager.instance.appState.state.getAvatarId());

        this.binding.avatar.getAvatarView().setOnClickListener(new ChangeAvatarClickListener());
        // If a sticky credentials event was delivered at registration, this is a second load
        // started right after the first.
        loadProfile();

        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Disposing cancels any pending loads. Setting the field to null makes the next
        // onCreateView start with a fresh container, because a disposed CompositeDisposable
        // disposes anything added to it later.
        this.disposables.dispose();
        this.disposables = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NickColorChangeEvent nickColorChangeEvent) {
        Timber.d("NickColorChangeEvent: %s", new Object[]{nickColorChangeEvent.color});
        loadProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AvatarIdUpdateEvent avatarIdUpdateEvent) {
        Timber.d("AvatarIdUpdateEvent: %s", new Object[]{avatarIdUpdateEvent.avatarId});
        this.binding.avatar.setAvatarId(avatarIdUpdateEvent.avatarId);
    }

    /**
     * Because the handler is sticky, the last posted credentials event is also delivered when the
     * fragment registers, so a freshly created view reloads with current credentials.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActiveCredentialsUpdateEvent activeCredentialsUpdateEvent) {
        Timber.d("ActiveCredentialsUpdateEvent", new Object[0]);
        loadProfile();
    }
}
