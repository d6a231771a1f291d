/*
 * accept fills the profile screen from freshly loaded preferences: it stores them on the fragment,
 * builds a ProfileState summary from them and the username, and then sets the avatar, texts, click
 * listeners, the private-message limit slider and its block switch from that summary. Whether the
 * nick is registered picks the first button's label and whether tmpList shows. run subscribes to a
 * session source and passes its success or error on to the emitter.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.chat.bridge.SessionManager;
import app.chat.bridge.SessionProvider;
import app.chat.bridge.UserPreferences;
import compat.ContextColors;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.handlers.EmitterCallback;
import pl.obsalix.czateria.StaticMappings;
import app.listeners.ClickActionListener;
import logging.Logger2;
import app.profile.ProfileState;
import io.reactivex.Single;
import app.settings.ActionClickListener;
import app.settings.BlockPrivCheckListener;
import app.settings.MaxPrivSeekBarListener;
import app.settings.MenuClickListener;
import app.settings.ProfileActionClickListener;
import app.settings.ProfileChangeClickListener;
import app.settings.ProfileMyFragment;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.SeekBarView;

/**
 * What state and target hold depends on the method called. accept expects ProfileMyFragment and
 * SessionManager, and run expects SessionProvider and a SingleEmitter.
 */
public final class MyProfileBinder implements Consumer, Action {
    public final Object state;
    public final Object target;

    public MyProfileBinder(Object obj, Object obj2) {
        state = obj;
        target = obj2;
    }

    @Override
    public final void accept(Object obj) {
        SessionManager sessionManager = (SessionManager) target;
        UserPreferences systemSetting = (UserPreferences) obj;
        // Stored on the fragment before any view is touched, so its listeners can read the same
        // preferences.
        UserPreferences system_settings = ((ProfileMyFragment) state).profilePresenter = systemSetting;
        String username = sessionManager.getUsername();
        // The view values set below are read from this summary and the username.
        ProfileState summary = new ProfileState(username, system_settings);
        Object[] objArr = {summary};
        Logger2.Sink sink = Logger2.log;
        sink.debug("MyProfileFragment: %s", objArr);
        // z is the registered flag; it selects the first button's text and the visibility of
        // tmpList.
        boolean z = summary.registered;
        // z2 starts true and ends as the checked state of the block switch.
        boolean z2 = true;
        AvatarLayout avatarLayout = ((ProfileMyFragment) state).binding.avatar;
        // The registered section below uses View.GONE when the nick is not registered.
        avatarLayout.binding.view.setVisibility(View.VISIBLE);
        avatarLayout.binding.triangleView.setVisibility(View.VISIBLE);
        ((ProfileMyFragment) state).binding.avatar.setAvatarId(summary.avatarId);
        ((ProfileMyFragment) state).binding.titleView.setText(username);
        ((ProfileMyFragment) state).binding.contrastSlider.titleView.setText(R.string.profile_my_header);
        ((ProfileMyFragment) state).binding.contrastSlider.layout.setOnClickListener(new ActionClickListener((ProfileMyFragment) state, 0));
        ((ProfileMyFragment) state).binding.oneButton.setText(z ? R.string.profile_my_change_password : R.string.profile_my_register_nick);
        ((ProfileMyFragment) state).binding.oneButton.setOnClickListener(new ProfileChangeClickListener((ProfileMyFragment) state, summary));
        ((ProfileMyFragment) state).binding.buttonStart.setOnClickListener(new ProfileActionClickListener((ProfileMyFragment) state, 0));
        ((ProfileMyFragment) state).binding.negativeButton.setText(String.format(((ProfileMyFragment) state).getResources().getString(R.string.profile_my_nick_color), StaticMappings.getColor(summary.nickColor).name.toLowerCase() + " "));
        ((ProfileMyFragment) state).binding.negativeButton.setOnClickListener(new MenuClickListener(0, (ProfileMyFragment) state));
        Drawable drawable = ContextColors.getDrawable(((ProfileMyFragment) state).requireContext(), R.drawable.ic_more_expand);
        // setCompoundDrawables draws with the bounds already on the drawable, so they must be set
        // first; here 30 by 16 pixels.
        drawable.setBounds(0, 0, 30, 16);
        ((ProfileMyFragment) state).binding.negativeButton.setCompoundDrawables(null, null, drawable, null);
        ((ProfileMyFragment) state).binding.seekBar.setMin(0);
        ((ProfileMyFragment) state).binding.seekBar.setMax(7);
        SeekBarView seekBarView = ((ProfileMyFragment) state).binding.seekBar;
        seekBarView.showLabels = true;
        int i = summary.maxPriv;
        seekBarView.setProgress(i);
        ((ProfileMyFragment) state).binding.switchView.getSwitch().setOnCheckedChangeListener(null);
        // Private messages count as blocked when the limit is zero.
        if (i != 0) {
            z2 = false;
        }
        ((ProfileMyFragment) state).binding.switchView.getSwitch().setChecked(z2);
        ((ProfileMyFragment) state).binding.switchView.getSwitch().setOnCheckedChangeListener(new BlockPrivCheckListener((ProfileMyFragment) state));
        ((ProfileMyFragment) state).binding.seekBar.setOnSeekBarChangeListener(new MaxPrivSeekBarListener((ProfileMyFragment) state));
        ((ProfileMyFragment) state).binding.contrastLabel.layout.setOnClickListener(new com.google.android.material.datepicker.u_2(3, (ProfileMyFragment) state));
        ((ProfileMyFragment) state).binding.tmpList.setVisibility(!z ? View.GONE : View.VISIBLE);
        ((ProfileMyFragment) state).binding.buttonEnd.setOnClickListener(new ClickActionListener(3, (ProfileMyFragment) state));
    }

    @Override
    public final void run() {
        SessionProvider sessionProvider = (SessionProvider) state;
        io.reactivex.SingleEmitter emitter = (io.reactivex.SingleEmitter) target;
        // Requests the session source with false.
        Single single = sessionProvider.createSessionSource(false);
        EmitterCallback successCallback = new EmitterCallback(3, emitter);
        com.google.firebase.crashlytics.internal.b_2 errorCallback = new com.google.firebase.crashlytics.internal.b_2(5, emitter);
        // Subscribing starts the Single. Success goes to EmitterCallback and errors go to the
        // second callback, and both wrap the same emitter.
        single.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver(successCallback, errorCallback));
    }
}
