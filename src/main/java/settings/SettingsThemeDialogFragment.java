/*
 * Settings dialog that builds one radio button per attention name when its view is created. It
 * styles the buttons for high-contrast mode and checks the one that matches the saved attention
 * level. Closing the dialog sends a tracking event, and the submit button is handled by a menu
 * click listener bound to this fragment.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.RadioButtonBinding;

import compat.ContextColors;

import app.dialog.BaseDialogFragment;

import pl.obsalix.czateria.R;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.settings2.Settings2;

import app.chat.ui.MenuClickListener;

public class SettingsThemeDialogFragment extends BaseDialogFragment {

    /**
     * Read once when the fragment is constructed, so a mode change while the dialog is open does
     * not restyle it.
     */
    public final boolean darkMode = Settings2.isHighContrast();

    public SettingsThemeDialogFragment() {
        super(R.string.dialog_setting_app_theme_mode_title);
    }

    public RadioButtonBinding binding;

    @Override
    public final void onDialogClosed() {
        TrafficTracker.INSTANCE.sendEvent(TrafficTracker.TrafficEvent.SETTINGS_APP_THEME_MODE_CLOSE_X);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container.
        binding = (RadioButtonBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_setting, container, false);
        binding.setSelected(darkMode);

        // One radio button per entry in attentionNames. The array conversion only supplies the
        // count.
        RadioButton[] rbn = new RadioButton[((String[]) Settings2.attentionNames.toArray(new String[Settings2.attentionNames.size()])).length];

        RadioGroup.LayoutParams rprms;
        rprms = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // One params object with a bottom margin is shared by every button, so the gap between
        // items stays the same.
        rprms.setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.radio_button_padding_items));

        for (int i = 0; i < rbn.length; i++) {
            rbn[i] = new RadioButton(getContext(), null, com.yalantis.ucrop.R.attr.radioButtonStyle);
            rbn[i].setButtonDrawable(darkMode ? R.drawable.radiobutton_style_selector_contrast : R.drawable.radiobutton_style_selector);
            rbn[i].setText(((String[]) Settings2.attentionNames.toArray(new String[Settings2.attentionNames.size()]))[i]);
            rbn[i].setTextColor(ContextColors.getColor(requireContext(), darkMode ? R.color.colorYellow : R.color.colorWhite));

            // The id equals the button's position, so a checked id maps back to an index in
            // attentionNames.
            rbn[i].setId(i);
            rbn[i].setLayoutParams(rprms);
            rbn[i].setPadding(getResources().getDimensionPixelSize(R.dimen.radio_button_padding_items),0,0,0);
            // For example, with three names and a saved level of 1, the ids are 0, 1 and 2 and the
            // second button starts checked; a level outside that range checks none.
            if (Settings2.getAttentionLevel(true) == i) {
                rbn[i].setChecked(true);
            }

            binding.radioGroup.addView(rbn[i]);
        }

        binding.submitButton.setOnClickListener(new MenuClickListener(5, this));
        return binding.getRoot();
    }
}
