/*
 * Settings screen fragment that builds its view from a data-binding layout and fills each info row
 * and switch with text and current values. It then wires click and check listeners and reacts to
 * settings events from EventBus. Contrast comes from Settings2 and switch states from
 * Settings2.remoteConfig, with a default per key. The fragment is registered with EventBus only
 * while its view exists, so the handlers may touch binding.
 */
package app.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.ParcelableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.view.StyledString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;

import app.databinding.PrivacySwitchesBinding;
import app.settings2.Settings2;
import app.chat.ui.MenuClickListener;
import app.chat.ui.MultiClickListener;
import app.chat.ui.ViewClickHandler;
import app.chat.ui.MiscClickListener;
import app.listeners.MenuActionClickListener;
import app.listeners.ClickDispatcher;
import settingsevents.NightModeChangedEvent;
import settingsevents.ContrastChangedEvent;
import settingsevents.ImoSwitchEvent;
import settingsevents.ReloadEvent;
import settingsevents.SessionEndEvent;
import appevents.ResetRequestEvent;

public class SettingsFragment extends ListChildFragment {
    /**
     * Set in onCreateView and read by every handler and by updateGoInGoOutDescription; it is null
     * until the view is first created, so those may only run after that.
     */
    public PrivacySwitchesBinding binding;

    /**
     * Rebuilds the second info row as a plain description followed by the name for
     * Settings2.instance.goInOutMode, looked up in roomSizeNameById and shown bold after a leading
     * space. Callers pass the contrast flag. If the map has no entry for the id, string
     * concatenation yields the text " null".
     */
    public final void updateGoInGoOutDescription(boolean isHighlighted) {
        int currentThemeId = Settings2.instance.goInOutMode;
        String currentThemeName = Settings2.roomSizeNameById.get(currentThemeId);

        binding.secondInfoView.setInfoText(requireContext(),
                getResources().getString(R.string.settings_desc_title_go_in_go_out),
                isHighlighted,
                new StyledString(getResources().getString(R.string.settings_desc_1_go_in_go_out), new ParcelableSpan[0]),
                new StyledString(" " + currentThemeName,
                        new ParcelableSpan[]{new StyleSpan(Typeface.BOLD)}));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it; this one binding then backs all later updates.
        binding = DataBindingUtil.inflate(inflater, R.layout.navigator_settings_fragment, container, false);

        binding.layerHeader.titleView.setText(R.string.settings_label);
        binding.layerHeader.layout.setOnClickListener(new MenuClickListener(1, this));

        // Contrast is read once here, and the same flag goes to the binding, header, decorations
        // and every description below, so all rows start in one style.
        boolean isHighlighted = Settings2.isHighContrast();
        binding.setHighlighted(isHighlighted);
        binding.layerHeader.setSelected(isHighlighted);

        binding.triangleView.setContrast(isHighlighted);
        binding.backgroundLayout.setContrast(isHighlighted);

        binding.fourthInfoView.setInfoText(requireContext(),
                getResources().getString(R.string.settings_desc_title_switch_dark_mode),
                isHighlighted, new StyledString(getResources().getString(R.string.settings_desc_1_switch_dark_mode), new ParcelableSpan[0]));

        binding.switchOne.setDescription(requireContext(),
                getResources().getString(R.string.settings_desc_title_friends),
                isHighlighted, new StyledString(getResources().getString(R.string.settings_desc_1_friends), new ParcelableSpan[0]));
        binding.switchNine.setDescription(requireContext(),
                getResources().getString(R.string.settings_desc_title_unreg_msg),
                isHighlighted, new StyledString(getResources().getString(R.string.settings_desc_1_unreg_msg), new ParcelableSpan[0]));
        binding.switchEight.setDescription(requireContext(),
                getResources().getString(R.string.settings_desc_title_gif_msg),
                isHighlighted, new StyledString(getResources().getString(R.string.settings_desc_1_gif_msg), new ParcelableSpan[0]));
        binding.switchSeven.setDescription(requireContext(),
                getResources().getString(R.string.settings_desc_title_plain_text),
                isHighlighted, new StyledString(getResources().getString(R.string.settings_desc_1_plain_text), new ParcelableSpan[0]));
        binding.switchSix.setDescription(requireContext(),
                getResources().getString(R.string.settings_desc_title_of_age),
                isHighlighted, new StyledString(getResources().getString(R.string.settings_desc_1_of_age), new ParcelableSpan[0]));

        updateGoInGoOutDescription(isHighlighted);

        // Each key falls back to true when remoteConfig holds no value; only the key read for
        // switchSix further down defaults to false.
        binding.switchOne.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("sfiom", true));
        binding.switchNine.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("suum", true));
        binding.switchEight.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("sg", true));
        binding.switchSeven.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("sc", true));

        // The GUI size row shows only the name of the current font scale index, looked up in
        // fontScaleNameById, with no description text.
        int currentFontScaleId = Settings2.instance.fontScaleIndex;
        String currentFontScaleName = Settings2.fontScaleNameById.get(currentFontScaleId);

        binding.thirdInfoView.setInfoText(requireContext(),
                getResources().getString(R.string.settings_desc_title_gui_size),
                isHighlighted, new StyledString(currentFontScaleName, new ParcelableSpan[0]));

        binding.infoView.setInfoText(requireContext(),
                getResources().getString(R.string.settings_desc_title_contrast_change),
                isHighlighted, new StyledString(getResources().getString(R.string.settings_desc_1_switch_contrast), new ParcelableSpan[0]));

        binding.switchTwo.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("spin", true));
        binding.switchThree.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("snpmn", true));
        binding.switchFour.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("ens", true));
        binding.switchFive.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("env", true));

        binding.switchSix.getSwitch().setChecked(
                Settings2.remoteConfig.getBoolean("imo18", false));

        binding.fourthInfoView.setOnClickListener(new MenuActionClickListener(2, this));
        binding.secondInfoView.setOnClickListener(new MultiClickListener(2, this));

        // Change listeners are attached only after every switch has its restored state, because
        // CompoundButton calls its listener from setChecked; attaching them earlier would treat
        // the restore as user changes.
        binding.switchOne.getSwitch().setOnCheckedChangeListener(new FriendInOutListener());
        binding.switchNine.getSwitch().setOnCheckedChangeListener(new UnregisteredMessagesListener());
        binding.switchEight.getSwitch().setOnCheckedChangeListener(new GifsSwitchListener());
        binding.switchSeven.getSwitch().setOnCheckedChangeListener(new ColorsSwitchListener());

        binding.thirdInfoView.setOnClickListener(new ViewClickHandler(2, this));
        binding.infoView.setOnClickListener(new ClickDispatcher(2, this));

        binding.switchTwo.getSwitch().setOnCheckedChangeListener(new InvitationsSwitchListener());
        binding.switchThree.getSwitch().setOnCheckedChangeListener(new MessagesSwitchListener());
        binding.switchFour.getSwitch().setOnCheckedChangeListener(new SoundsSwitchListener());
        binding.switchFive.getSwitch().setOnCheckedChangeListener(new EnvironmentOrRegisterListener(this));
        binding.switchSix.getSwitch().setOnCheckedChangeListener(new Over18SwitchListener());

        // From Android O on, these switches are hidden and a single entry is shown instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            binding.switchTwo.setVisibility(View.GONE);
            binding.switchThree.setVisibility(View.GONE);
            binding.switchFour.setVisibility(View.GONE);
            binding.switchFive.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.GONE);
            // The single entry replaces the four switches and their title and gets its own click
            // listener; below Android O it keeps the layout's visibility and has no listener.
            binding.itemsContainer.setVisibility(View.VISIBLE);

            binding.itemsContainer.setOnClickListener(new MiscClickListener(2, this));
        }

        // Registered last, once binding is fully set, because the subscriber methods below write
        // to binding. EventBus rejects a second register of the same subscriber, so each call here
        // must be matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Unregistering with the view keeps handlers from touching a binding whose views are gone;
        // the next onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the list, then maps the attention level to a night mode: 0 gives MODE_NIGHT_NO, 1
     * gives MODE_NIGHT_YES, and any other value, for example 2 or -1, follows the system.
     * setDefaultNightMode recreates started AppCompat activities when the mode actually changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NightModeChangedEvent event) {
        setListVisible(false);

        int currentAttentionLevel = Settings2.getAttentionLevel(false);
        switch (currentAttentionLevel) {
            case 0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            case 1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            default -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * Only the go-in/go-out row is redrawn, with the contrast read fresh; other rows keep the
     * style set when the view was built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContrastChangedEvent event) {
        updateGoInGoOutDescription(Settings2.isHighContrast());
    }

    /**
     * Mirrors the event's value onto switchSix. Its listener is already attached, so a real change
     * of state also runs Over18SwitchListener, while an equal value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImoSwitchEvent event) {
        binding.switchSix.getSwitch().setChecked(event.checked);
    }

    /**
     * Reload and session end are handled alike: a reset is requested through EventBus first, then
     * the list is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReloadEvent event) {
        EventBus.getDefault().post(new ResetRequestEvent());
        setListVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SessionEndEvent event) {
        EventBus.getDefault().post(new ResetRequestEvent());
        setListVisible(false);
    }
}
