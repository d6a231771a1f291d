/*
 * Lets the user pick an app theme mode from radio buttons built at runtime, one for each entry in
 * MultiProcessAppPreferences.themeModes, with the stored mode preselected. Each button's view id
 * is its index, so the save handler can post the checked id directly as a sticky
 * ShowAppThemeModeSettingChange and then close the dialog. The close control only records a
 * traffic event.
 */
package pl.obsalix.czateria.comp.dialog.fragment.appthememode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.comp.dialog.fragment.BaseChildDialogFragment;
import pl.obsalix.czateria.comp.main.event.settings.ShowAppThemeModeSettingChange;
import pl.obsalix.czateria.databinding.DialogFragmentSettingBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

public class SettingAppThemeModeFragment extends BaseChildDialogFragment {

    public static final int defaultRequestCode = 0;

    public DialogFragmentSettingBinding binding;

    public SettingAppThemeModeFragment() {
        super(R.string.dialog_setting_app_theme_mode_title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_setting, container, false);

        RadioButton[] rb = new RadioButton[MultiProcessAppPreferences.themeModes.size()];
        RadioGroup.LayoutParams rprms;
        // One LayoutParams object is shared by every button and gives each a bottom margin as
        // spacing.
        rprms = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rprms.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.radio_button_padding_items));
        for (int i = 0; i < rb.length; i++) {
            rb[i]  = new RadioButton(getContext(), null, R.attr.radioButtonStyle);
            // Turns the collection into an array on every pass to read entry i, so the label order
            // follows the collection's iteration order and must match the index meaning of
            // themeMode.
            rb[i].setText(MultiProcessAppPreferences.themeModes.toArray(new String[0])[i]);
            rb[i].setTextColor(getResources().getColor(R.color.colorWhite));
            // The id is the list index, so getCheckedRadioButtonId returns that index; for
            // example, checking the third button posts 2.
            rb[i].setId(i);
            rb[i].setLayoutParams(rprms);
            rb[i].setPadding(getResources().getDimensionPixelSize(R.dimen.radio_button_padding_items), 0, 0, 0);

            // Checks the button whose index equals the stored themeMode; if no index matches, no
            // button starts checked.
            if (i == MultiProcessAppPreferences.appThemeMode.themeMode) {
                rb[i].setChecked(true);
            }
            binding.radioGroup.addView(rb[i]);
        }

        //zapisz
        binding.saveButton.setOnClickListener(view -> {

            // If nothing is checked, getCheckedRadioButtonId returns -1 and that value is posted;
            // sticky posting keeps the event for subscribers that register later.
            EventBus.getDefault().postSticky(new ShowAppThemeModeSettingChange(binding.radioGroup.getCheckedRadioButtonId()));

            closeDialog();
        });

        return binding.getRoot();
    }

    /**
     * Runs for the close control and only records the close as a traffic event.
     */
    @Override
    public final void onCloseClick() {
        // traffic
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_APP_THEME_MODE_CLOSE_X);
    }
}
