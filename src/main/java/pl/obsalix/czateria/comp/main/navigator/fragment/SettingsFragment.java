/*
 * Builds the settings screen. Each switch is loaded from MultiProcessAppPreferences, and its
 * listener saves the new value. For the display options and the age flag, the listener also posts
 * a change event on EventBus for other subscribers. Text size and join/leave options are changed
 * in dialogs opened by posted events, and the matching change events make this fragment re-read
 * the preference and redraw the row. On Android 8.0 and later the in-app notification switches are
 * hidden, and a label opens the system notification settings instead.
 */
package pl.obsalix.czateria.comp.main.navigator.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.comp.dialog.fragment.textxsize.SettingTextSizeFragment;
import pl.obsalix.czateria.comp.dialog.fragment.userinout.SettingGoInGoOutFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.settings.FontSizeMultiplierSettingChange;
import pl.obsalix.czateria.comp.main.event.settings.ImOver18SettingChange;
import pl.obsalix.czateria.comp.main.event.settings.ShowColorsSettingChange;
import pl.obsalix.czateria.comp.main.event.settings.ShowFriendInOutMessageSettingChange;
import pl.obsalix.czateria.comp.main.event.settings.ShowGifsSettingChange;
import pl.obsalix.czateria.comp.main.event.settings.ShowUnregisteredUserMessagesSettingChange;
import pl.obsalix.czateria.comp.main.event.settings.ShowUserGoInOutSettingChange;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.databinding.NavigatorSettingsFragmentBinding;
import pl.obsalix.czateria.util.traffic.Traffic;
import pl.obsalix.czateria.view.StyledString;

public class SettingsFragment extends CoreNavigatorFragment {

    private NavigatorSettingsFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.navigator_settings_fragment, container, false);
        binding.layerHeader.title.setText(R.string.settings_label);
        binding.layerHeader.backButton.setOnClickListener(this::onBackClick);

        // Each of these rows gets a title and one plain StyledString line. The join/leave and
        // text-size rows are built by their own methods because they include the current stored
        // value.
        binding.switchFriendEnemy.setDescription(getResources().getString(R.string.settings_desc_title_friends),
                new StyledString(getResources().getString(R.string.settings_desc_1_friends)));
        binding.switchShowUnregisterMsg.setDescription(getResources().getString(R.string.settings_desc_title_unreg_msg),
                new StyledString(getResources().getString(R.string.settings_desc_1_unreg_msg)));
        binding.switchShowGifs.setDescription(getResources().getString(R.string.settings_desc_title_gif_msg),
                new StyledString(getResources().getString(R.string.settings_desc_1_gif_msg)));
        binding.switchShowColors.setDescription(getResources().getString(R.string.settings_desc_title_plain_text),
                new StyledString(getResources().getString(R.string.settings_desc_1_plain_text)));
        binding.switchOfAge.setDescription(getResources().getString(R.string.settings_desc_title_of_age),
                new StyledString(getResources().getString(R.string.settings_desc_1_of_age)));

        showGoInGoOutDescription();

        // States are set before any listener is attached further down, so loading them saves
        // nothing, posts no event and reports nothing to Traffic.
        binding.switchFriendEnemy.getSwitch().setChecked(MultiProcessAppPreferences.getShowFriendInOut(false));
        binding.switchShowUnregisterMsg.getSwitch().setChecked(MultiProcessAppPreferences.getShowUnregisteredMessages(false));
        binding.switchShowGifs.getSwitch().setChecked(MultiProcessAppPreferences.getShowGifs(false));
        binding.switchShowColors.getSwitch().setChecked(MultiProcessAppPreferences.getShowColors(false));
        showTextSizeDescription();
        binding.switchNotificationsInvitations.getSwitch().setChecked(MultiProcessAppPreferences.getNotifyPrivInvitations());
        binding.switchNotificationsPrivMsg.getSwitch().setChecked(MultiProcessAppPreferences.getNotifyPrivMessages());
        binding.switchNotificationsSound.getSwitch().setChecked(MultiProcessAppPreferences.getNotificationSounds());
        binding.switchNotificationsVibrate.getSwitch().setChecked(MultiProcessAppPreferences.getNotificationVibrate());
        binding.switchOfAge.getSwitch().setChecked(MultiProcessAppPreferences.isOver18());

        binding.goInGoOutInfo.setOnClickListener(this::openGoInGoOutDialog);
        binding.switchFriendEnemy.getSwitch().setOnCheckedChangeListener(this::onFriendInOutSettingChanged);
        binding.switchShowUnregisterMsg.getSwitch().setOnCheckedChangeListener(this::onUnregisteredMessagesSettingChanged);
        binding.switchShowGifs.getSwitch().setOnCheckedChangeListener(this::onGifsSettingChanged);
        binding.switchShowColors.getSwitch().setOnCheckedChangeListener(this::onColorsSettingChanged);
        binding.txtSizeInfo.setOnClickListener(this::openTextSizeDialog);
        binding.switchNotificationsInvitations.getSwitch().setOnCheckedChangeListener(this::onPrivInvitationsNotificationChanged);
        binding.switchNotificationsPrivMsg.getSwitch().setOnCheckedChangeListener(this::onPrivMessagesNotificationChanged);
        binding.switchNotificationsSound.getSwitch().setOnCheckedChangeListener(this::onSoundsNotificationChanged);
        binding.switchNotificationsVibrate.getSwitch().setOnCheckedChangeListener(this::onVibeNotificationChanged);
        binding.switchOfAge.getSwitch().setOnCheckedChangeListener(this::onImOver18Changed);

        // From API 26 the four notification switches and their label are hidden. They are still
        // loaded and still have listeners, but cannot be touched. Only on these versions does the
        // alternative label get the click that opens the system screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.switchNotificationsInvitations.setVisibility(View.GONE);
            binding.switchNotificationsPrivMsg.setVisibility(View.GONE);
            binding.switchNotificationsSound.setVisibility(View.GONE);
            binding.switchNotificationsVibrate.setVisibility(View.GONE);
            binding.notificationLabel.setVisibility(View.GONE);
            binding.notificationLabelApi26.setVisibility(View.VISIBLE);
            binding.notificationLabelApi26.setOnClickListener(this::openNotificationSettings);
        }

        // Registered only after every view is set up, because each subscriber below works on
        // binding.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so no event handler touches binding once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the system notification page for this app. The package is sent under the "app_package"
     * and "app_uid" extras and also under the extra name held by Settings.EXTRA_APP_PACKAGE, so
     * settings screens that read either form find it. The click that leads here is attached only
     * on API 26 and later.
     */
    private void openNotificationSettings(View view) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getContext().getPackageName());
        intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
        startActivity(intent);
    }

    /**
     * The stored label is appended after the description text in bold, with a leading space to
     * separate it.
     */
    private void showGoInGoOutDescription() {
        String label = MultiProcessAppPreferences.getGoInGoOutLabel();
        binding.goInGoOutInfo.setDescription(getResources().getString(R.string.settings_desc_title_go_in_go_out),
                new StyledString(getResources().getString(R.string.settings_desc_1_go_in_go_out)),
                new StyledString( " " + label, new StyleSpan(Typeface.BOLD)));
    }

    /**
     * The stored label is the whole description line of the text-size row.
     */
    private void showTextSizeDescription() {
        String label = MultiProcessAppPreferences.getTextSizeLabel();
        binding.txtSizeInfo.setDescription(getResources().getString(R.string.settings_desc_title_txt_size),
                new StyledString(label));
    }

    /**
     * Re-reads the stored label instead of using the event, so the row shows what was saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowUserGoInOutSettingChange event) {
        showGoInGoOutDescription();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FontSizeMultiplierSettingChange event) {
        showTextSizeDescription();
    }

    /**
     * CompoundButton.setChecked notifies the listener only when the state changes. So the event
     * that onImOver18Changed posts comes back with the same value and stops here. An event with
     * the opposite value flips the switch, which saves and posts once more before it settles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImOver18SettingChange event) {
        binding.switchOfAge.getSwitch().setChecked(event.isOver18);
    }

    /**
     * Saves the age flag and broadcasts it; unlike the other toggles, it sends nothing to Traffic.
     */
    private void onImOver18Changed(CompoundButton compoundButton, boolean b) {
        MultiProcessAppPreferences.setOver18(b);
        EventBus.getDefault().post(new ImOver18SettingChange(b));
    }

    /**
     * The four notification toggles only save the value and report it to Traffic, with a text
     * chosen by the new state; no bus event is posted for them.
     */
    private void onVibeNotificationChanged(CompoundButton compoundButton, boolean b) {
        MultiProcessAppPreferences.setNotificationVibrate(b);
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_NOTIFICATIONS_VIBE, b ? "tak" : "nie");
    }

    private void onSoundsNotificationChanged(CompoundButton compoundButton, boolean b) {
        MultiProcessAppPreferences.setNotificationSounds(b);
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_NOTIFICATIONS_SOUNDS, b ? "tak" : "nie");
    }

    private void onPrivMessagesNotificationChanged(CompoundButton compoundButton, boolean b) {
        MultiProcessAppPreferences.setNotifyPrivMessages(b);
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_NOTIFICATIONS_PRIV_MESSAGES, b ? "tak" : "nie");
    }

    private void onPrivInvitationsNotificationChanged(CompoundButton compoundButton, boolean b) {
        MultiProcessAppPreferences.setNotifyPrivInvitations(b);
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_NOTIFICATIONS_PRIV_INVITATIONS, b ? "tak" : "nie");
    }

    /**
     * Shows the dialog over MainActivity; this fragment refreshes the row when a
     * FontSizeMultiplierSettingChange arrives.
     */
    private void openTextSizeDialog(View view) {
        EventBus.getDefault().post(new ShowDialogFragmentEvent(SettingTextSizeFragment.class, MainActivity.class));
    }

    /**
     * Display toggles save first, then post an event carrying the new value, then report to
     * Traffic.
     */
    private void onColorsSettingChanged(CompoundButton compoundButton, boolean b) {
        MultiProcessAppPreferences.setShowColors(b);
        EventBus.getDefault().post(new ShowColorsSettingChange(b));
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_COLORS, b ? "tak" : "nie");
    }

    private void onGifsSettingChanged(CompoundButton compoundButton, boolean b) {
        MultiProcessAppPreferences.setShowGifs(b);
        EventBus.getDefault().post(new ShowGifsSettingChange(b));
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_GIFS, b ? "tak" : "nie");
    }

    private void onUnregisteredMessagesSettingChanged(CompoundButton compoundButton, boolean b) {
        MultiProcessAppPreferences.setShowUnregisteredMessages(b);
        EventBus.getDefault().post(new ShowUnregisteredUserMessagesSettingChange(b));
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_UNREGISTERED_MESSAGES, b ? "tak" : "nie");
    }

    private void onFriendInOutSettingChanged(CompoundButton view, boolean b) {
        MultiProcessAppPreferences.setShowFriendInOut(b);
        EventBus.getDefault().post(new ShowFriendInOutMessageSettingChange(b));
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_FRIEND_IN_OUT, b ? "tak" : "nie");
    }

    /**
     * Shows the join/leave dialog over MainActivity; the row is redrawn when a
     * ShowUserGoInOutSettingChange arrives.
     */
    private void openGoInGoOutDialog(View view) {
        EventBus.getDefault().post(new ShowDialogFragmentEvent(SettingGoInGoOutFragment.class, MainActivity.class));
    }

    /**
     * Leaves through returnToList(true), the same call the profile screen's back button makes.
     */
    private void onBackClick(View view) {
        super.returnToList(true);
    }
}
