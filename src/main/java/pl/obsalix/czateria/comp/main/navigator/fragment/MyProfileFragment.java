/*
 * Shows the signed-in user's own profile: avatar, name, nick colour, a limit on private
 * conversations, and buttons that open the avatar, colour, password or registration dialogs.
 * onCreateView registers on EventBus and starts subscribeProfile. Its success path, showProfile,
 * fills every view and stores the loaded UserPreferences that the switch and seek bar listeners
 * later write to. Credential and colour events run the load again, while avatar events only swap
 * the avatar. Dialogs and the settings screen are opened by posting events, and onDestroyView
 * drops pending loads and the bus registration.
 */
package pl.obsalix.czateria.comp.main.navigator.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.BaseActivity;
import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.UserPreferences;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import pl.obsalix.czateria.comp.dialog.fragment.ChangePasswordFragment;
import pl.obsalix.czateria.comp.dialog.fragment.RegisterBlockFragment;
import pl.obsalix.czateria.comp.dialog.fragment.changeavatar.ChangeAvatarFragment;
import pl.obsalix.czateria.comp.dialog.fragment.changenickcolor.ChangeNickColorFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.AvatarIdUpdateEvent;
import pl.obsalix.czateria.comp.main.event.preference.NickColorChangeEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowFragmentNavigatorEvent;
import pl.obsalix.czateria.comp.profile.my.MyProfileData;
import pl.obsalix.czateria.databinding.ProfileMyBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class MyProfileFragment extends CoreNavigatorFragment {

    /**
     * Holds every preference load started by subscribeProfile; it is created in onCreateView and
     * cleared, then nulled, in onDestroyView.
     */
    private CompositeDisposable disposables;
    ProfileMyBinding binding;
    /**
     * Assigned only in showProfile. The block switch and seek bar listeners write through it, and
     * they are attached there only after it is set.
     */
    UserPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_my, container, false);
        // Must exist before register below. The sticky ActiveCredentialsUpdateEvent subscriber can
        // be called during register, and it goes straight into subscribeProfile, which adds to
        // disposables.
        disposables = new CompositeDisposable();
        EventBus.getDefault().register(this);
        // Shows the current user's avatar at once, before the asynchronous preference load
        // finishes and showProfile sets it again.
        binding.avatarLayout.setAvatarId(CzateriaContentProvider.getInstance().stateManager.currentUser.getAvatarId());
        binding.avatarLayout.getAvatarView().setOnClickListener(this::openChangeAvatarDialog);

        subscribeProfile();
        return binding.getRoot();
    }

    private static void openChangeAvatarDialog(View view) {
        EventBus.getDefault().post(new ShowDialogFragmentEvent(ChangeAvatarFragment.class, MainActivity.class));
    }

    /**
     * Turning the switch on saves a limit of 0, and turning it off saves 3. Saving happens here
     * because onStopTrackingTouch only runs for touches. The setProgress call makes
     * onProgressChanged re-sync the switch with its listener detached, so this method does not run
     * again. For example, unchecking saves 3, and progress 3 leaves the switch unchecked.
     */
    private void onPrivBlockChanged(CompoundButton compoundButton, boolean isChecked) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_MY_PROFILE_BLOCK_PRIV, isChecked ? "tak" : "nie");
        if (isChecked) {
            preferences.setMaxPrivs(0);
            binding.seekBar.setProgress(0);
        } else {
            preferences.setMaxPrivs(3);
            binding.seekBar.setProgress(3);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending loads so a late result cannot reach showProfile after the view is gone.
        disposables.clear();
        disposables = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a credentials update posted before this fragment registered is still delivered on
     * registration and reloads the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ActiveCredentialsUpdateEvent event) {
        Timber.d("ActiveCredentialsUpdateEvent");
        subscribeProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NickColorChangeEvent event) {
        Timber.d("NickColorChangeEvent: %s", event.color);
        subscribeProfile();
    }

    /**
     * Only the avatar changes, so the view is updated directly without reloading preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AvatarIdUpdateEvent event) {
        Timber.d("AvatarIdUpdateEvent: %s", event.avatarId);
        binding.avatarLayout.setAvatarId(event.avatarId);
    }

    /**
     * Each call adds another subscription to disposables. Results go to showProfile and failures
     * go to onProfileLoadError.
     */
    private void subscribeProfile() {
        CzateriaContentProvider provider = CzateriaContentProvider.getInstance();
        disposables.add(provider.getUserPreferences()
                .subscribe((prefs) -> showProfile(provider, prefs),
                        this::onProfileLoadError));
    }

    private void showProfile(CzateriaContentProvider provider, UserPreferences preferences) throws Exception {
        this.preferences = preferences;

        MyProfileData data = new MyProfileData(provider.getUsername(), preferences);

        Timber.d("MyProfileFragment: %s", data);

        String username = data.username;

        // Clears the avatar view before the loaded id is applied.
        binding.avatarLayout.reset();
        binding.avatarLayout.setAvatarId(data.avatarId);
        binding.label.setText(username);

        binding.layerHeader.title.setText(R.string.profile_my_header);
        binding.layerHeader.backLayout.setOnClickListener(this::onBackClick);

        // One button serves both cases: registered users see the change-password text and others
        // the register text. onChangePasswordClick picks the dialog by the same flag.
        binding.fourthButton.setText(data.registered? R.string.profile_my_change_password : R.string.profile_my_register_nick);
        binding.fourthButton.setOnClickListener((view) -> onChangePasswordClick(data, view));

        binding.firstButton.setOnClickListener(this::openChangeAvatar);

        // The colour name from StaticMappings is lowercased and followed by a space before it
        // fills the format string.
        binding.thirdButton.setText(String.format(getResources().getString(R.string.profile_my_nick_color),
                StaticMappings.getColor(data.nickColor).name.toLowerCase() + " "));
        binding.thirdButton.setOnClickListener(this::openChangeNickColor);

        Drawable img = getContext().getResources().getDrawable(R.drawable.ic_more_expand);
        // setBounds takes pixels, so the arrow is drawn at 30 by 16 pixels at any screen density.
        // setCompoundDrawables needs these bounds set first.
        img.setBounds(0, 0, Math.round(30), Math.round(16));
        binding.thirdButton.setCompoundDrawables(null, null, img, null);

        // The limit runs from 0 to 7, and 0 is the state the block switch stands for.
        binding.seekBar.setMin(0);
        binding.seekBar.setMax(7);
        binding.seekBar.configured = true;
        binding.seekBar.setProgress(data.maxPrivsNumber);

        // The listener is detached while the switch is set from the stored value, so
        // onPrivBlockChanged does not fire, report a click or overwrite the limit. For example, a
        // stored 0 checks the switch silently.
        binding.switchView.getSwitch().setOnCheckedChangeListener(null);
        binding.switchView.getSwitch().setChecked(data.maxPrivsNumber == 0);
        binding.switchView.getSwitch().setOnCheckedChangeListener(this::onPrivBlockChanged);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.switchView.getSwitch().setOnCheckedChangeListener(null);
                binding.switchView.getSwitch().setChecked(progress == 0);
                binding.switchView.getSwitch().setOnCheckedChangeListener(MyProfileFragment.this::onPrivBlockChanged);
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves only when the finger is lifted, so positions passed during a drag are not
                // written.
                Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_MY_PROFILE_MAX_PRIV, "" + seekBar.getProgress());
                MyProfileFragment.this.preferences.setMaxPrivs(seekBar.getProgress());
            }
        });

        binding.settingsItem.b.setOnClickListener(this::openSettings);

        // Hidden for unregistered users.
        binding.firstLayout.setVisibility(!data.registered ? View.GONE : View.VISIBLE);
        binding.secondButton.setOnClickListener(this::openWebsite);
    }

    /**
     * Shows a toast, logs the error and leaves this screen through returnToList(false).
     */
    private void onProfileLoadError(Throwable e) throws Exception {
        Toast.makeText(getContext(), R.string.profile_load_error, Toast.LENGTH_LONG).show();
        Timber.w(e, "MyProfileFragment subscribePrefAndShow");
        super.returnToList(false);
    }

    private void openWebsite(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_MY_PROFILE_GO_TO_WEB);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.czateriaBaseUrl));
        startActivity(browserIntent);
    }

    private void openSettings(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_MY_PROFILE_GO_TO_SETTINGS);
        EventBus.getDefault().post(new ShowFragmentNavigatorEvent(SettingsFragment.class));
    }

    private void openChangeNickColor(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_MY_PROFILE_CHANGE, "kolor_nicka");
        EventBus.getDefault().post(new ShowDialogFragmentEvent(ChangeNickColorFragment.class, MainActivity.class));
    }

    private void openChangeAvatar(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_MY_PROFILE_CHANGE, "awatar");
        EventBus.getDefault().post(new ShowDialogFragmentEvent(ChangeAvatarFragment.class, MainActivity.class));
    }

    /**
     * Both branches pass the same bundle with the TRY_TO_REGISTER context. The dialog is requested
     * for the host activity's class, which must be a BaseActivity for the cast to succeed.
     */
    private void onChangePasswordClick(MyProfileData data, View button) {
        if (data.registered) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_MY_PROFILE_CHANGE, "haslo");
        } else {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.REGISTER_CLICK);
        }
        Bundle state = new Bundle();
        state.putSerializable("REGISTER_BLOCK_DIALOG_CONTEXT",
                RegisterBlockFragment.REGISTER_BLOCK_DIALOG_CONTEXT.TRY_TO_REGISTER);
        EventBus.getDefault().post(new ShowDialogFragmentEvent(
                data.registered ? ChangePasswordFragment.class : RegisterBlockFragment.class,
                ((BaseActivity)getActivity()).getClass(),
                state));
    }

    private void onBackClick(View view) {
        super.returnToList(true);
    }
}
