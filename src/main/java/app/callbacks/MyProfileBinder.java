package app.callbacks;

import android.graphics.drawable.Drawable;

import java.util.HashSet;

import app.async.CallableCompletable;
import app.chat.bridge.SessionManager;
import app.chat.bridge.SessionProvider;
import app.chat.bridge.UserPreferences;
import compat.ContextColors;
import debug.DebugLog;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.handlers.EmitterCallback;
import app.host.NickColor;
import app.listeners.NickRegisterClickListener;
import logging.Logger2;
import app.rx.Subscription;
import app.profile.ProfileState;
import app.proto.Impression;
import app.proto.ImpressionList;
import io.reactivex.Single;
import app.settings.ActionClickListener;
import app.settings.BlockPrivCheckListener;
import app.settings.MaxPrivSeekBarListener;
import app.settings.MenuClickListener;
import app.settings.ProfileActionClickListener;
import app.settings.ProfileChangeClickListener;
import app.settings.ProfileMyFragment;
import app.single.SingleCreate;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.SeekBarView;

/**
 * What state and target hold depends on the method called. accept expects ProfileMyFragment and
 * SessionManager, apply expects ImpressionStore and a HashSet of keys, and run expects
 * SessionProvider and SingleCreate.SingleEmitter.
 */
public final class MyProfileBinder implements Function, Consumer, Action {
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
        // The setting is stored on the fragment before the summary is built from it.
        UserPreferences system_settings = ((ProfileMyFragment) state).profilePresenter = systemSetting;
        String username = sessionManager.getUsername();
        ProfileState summary = new ProfileState(username, system_settings);
        Object[] objArr = {summary};
        Logger2.Sink sink = Logger2.log;
        sink.debug("MyProfileFragment: %s", objArr);
        boolean z = summary.registered;
        boolean z2 = true;
        AvatarLayout avatarLayout = ((ProfileMyFragment) state).binding.avatar;
        // 0 is View.VISIBLE. The registered section below uses 8 (View.GONE) when the nick is not
        // registered.
        avatarLayout.binding.editBadge.setVisibility(0);
        avatarLayout.binding.editIcon.setVisibility(0);
        ((ProfileMyFragment) state).binding.avatar.setAvatarId(summary.avatarId);
        ((ProfileMyFragment) state).binding.nickText.setText(username);
        ((ProfileMyFragment) state).binding.header.title.setText(R.string.profile_my_header);
        ((ProfileMyFragment) state).binding.header.backButton.setOnClickListener(new ActionClickListener((ProfileMyFragment) state, 0));
        ((ProfileMyFragment) state).binding.accountActionButton.setText(z ? R.string.profile_my_change_password : R.string.profile_my_register_nick);
        ((ProfileMyFragment) state).binding.accountActionButton.setOnClickListener(new ProfileChangeClickListener((ProfileMyFragment) state, summary));
        ((ProfileMyFragment) state).binding.actionButton.setOnClickListener(new ProfileActionClickListener((ProfileMyFragment) state, 0));
        ((ProfileMyFragment) state).binding.nickColorButton.setText(String.format(((ProfileMyFragment) state).getResources().getString(R.string.profile_my_nick_color), NickColor.byId(summary.nickColor).label.toLowerCase() + " "));
        ((ProfileMyFragment) state).binding.nickColorButton.setOnClickListener(new MenuClickListener(0, (ProfileMyFragment) state));
        Drawable drawable = ContextColors.getDrawable(((ProfileMyFragment) state).requireContext(), R.drawable.ic_more_expand);
        // setCompoundDrawables draws with the bounds as given, so they are set here first; a 30x16
        // box.
        drawable.setBounds(0, 0, 30, 16);
        ((ProfileMyFragment) state).binding.nickColorButton.setCompoundDrawables(null, null, drawable, null);
        ((ProfileMyFragment) state).binding.maxPrivSeekBar.setMin(0);
        ((ProfileMyFragment) state).binding.maxPrivSeekBar.setMax(7);
        // The seek bar range is set to 0..7 before the progress is applied, so maxPriv is placed
        // on that scale.
        SeekBarView seekBarView = ((ProfileMyFragment) state).binding.maxPrivSeekBar;
        seekBarView.showLabels = true;
        int i = summary.maxPriv;
        seekBarView.setProgress(i);
        ((ProfileMyFragment) state).binding.blockPrivSwitch.getSwitch().setOnCheckedChangeListener(null);
        // Private messages count as blocked when the limit is zero.
        if (i != 0) {
            // The switch is checked only when maxPriv is 0. Its listener is removed before
            // setChecked and attached again afterwards, so this programmatic change does not fire
            // BlockPrivCheckListener.
            z2 = false;
        }
        ((ProfileMyFragment) state).binding.blockPrivSwitch.getSwitch().setChecked(z2);
        ((ProfileMyFragment) state).binding.blockPrivSwitch.getSwitch().setOnCheckedChangeListener(new BlockPrivCheckListener((ProfileMyFragment) state));
        ((ProfileMyFragment) state).binding.maxPrivSeekBar.setOnSeekBarChangeListener(new MaxPrivSeekBarListener((ProfileMyFragment) state));
        ((ProfileMyFragment) state).binding.bottomBar.button.setOnClickListener(new com.google.android.material.datepicker.u_2(3, (ProfileMyFragment) state));
        ((ProfileMyFragment) state).binding.registeredSection.setVisibility(!z ? 8 : 0);
        ((ProfileMyFragment) state).binding.optionsButton.setOnClickListener(new NickRegisterClickListener(3, (ProfileMyFragment) state));
    }

    @Override
    public final Object apply(Object obj) {
        ImpressionStore impressionStore = (ImpressionStore) state;
        HashSet hashSet = (HashSet) target;
        ImpressionList impressionList = (ImpressionList) obj;
        impressionStore.getClass();
        DebugLog.d("Existing impressions: " + impressionList.toString());
        // The new list keeps the original order and drops only matching keys; an empty key set
        // copies every impression.
        com.google.protobuf.v_2.a_2 builder = ImpressionList.newBuilder();
        // Keep only the impressions whose keys are not being cleared.
        for (Impression impression : (com.google.protobuf.x_2.e_2<Impression>) impressionList.getImpressionsList()) {
            if (!hashSet.contains(impression.getKey())) {
                builder.p();
                ImpressionList.addImpression((ImpressionList) builder.n, impression);
            }
        }
        // Example: impressions with keys a, b and c and a cleared set of {b} leave a, c.
        ImpressionList clearedList = (ImpressionList) builder.n();
        DebugLog.d("New cleared impression list: " + clearedList.toString());
        StorageClient storageClient = impressionStore.storage;
        storageClient.getClass();
        // ImpressionSync replaces the cached list only in doOnComplete, after the storage task
        // completes, so the cache follows what was written.
        return new CallableCompletable(new StorageTask(0, storageClient, clearedList)).doOnComplete(new ImpressionSync(impressionStore, clearedList));
    }

    @Override
    public final void run() {
        SessionProvider sessionProvider = (SessionProvider) state;
        SingleCreate.SingleEmitter emitter = (SingleCreate.SingleEmitter) target;
        // Both outcomes go to the same emitter: success through EmitterCallback and errors through
        // the second callback.
        Single single = sessionProvider.request(false);
        EmitterCallback successCallback = new EmitterCallback(3, emitter);
        com.google.firebase.crashlytics.internal.b_2 errorCallback = new com.google.firebase.crashlytics.internal.b_2(5, emitter);
        single.subscribe(new Subscription(successCallback, errorCallback));
    }
}
