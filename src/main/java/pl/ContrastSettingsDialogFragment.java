/*
 * Contrast-setting dialog that inflates a layout and fills its radio group at runtime with one
 * button per entry of Settings2.contrastNames. The button at position
 * Settings2.instance.contrastIndex starts checked. Every button is styled by the high-contrast
 * flag, which is read once when the fragment is constructed. The submit button is wired to an
 * ActionClickListener.
 */
package pl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import compat.ContextColors;
import app.settings.ActionClickListener;
import app.dialog.BaseDialogFragment;
import app.settings2.Settings2;
import app.databinding.RadioButtonBinding;

import pl.obsalix.czateria.R;

public class ContrastSettingsDialogFragment extends BaseDialogFragment {
    /**
     * Read in the constructor, so the dialog keeps the styling from its creation time even if the
     * setting changes while it is open.
     */
    public final boolean isContrastEnabled;

    public ContrastSettingsDialogFragment() {
        super(R.string.dialog_setting_contrast_title);

        isContrastEnabled = Settings2.isHighContrast();
    }

    public RadioButtonBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (RadioButtonBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_setting, container, false);

        // Passes the same flag to the binding, so the layout's own views match the dynamically
        // added buttons.
        binding.setSelected(isContrastEnabled);

        // The order of contrastNames sets each button's position and id.
        String[] radioButtonsNames = (String[]) Settings2.contrastNames.toArray(new String[Settings2.contrastNames.size()]);
        RadioButton[] radioButtons = new RadioButton[radioButtonsNames.length];

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );

        // This single LayoutParams object is shared by every button; its bottom margin spaces them
        // vertically.
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.radio_button_padding_items));

        for (int i = 0; i < radioButtonsNames.length; i++) {
            radioButtons[i] = new RadioButton(getContext(), null, R.attr.radioButtonStyle);
            // Yellow-on-contrast versus white text and the matching selector drawable both follow
            // the one isContrastEnabled flag.
            radioButtons[i].setButtonDrawable(
                    this.isContrastEnabled ? R.drawable.radiobutton_style_selector_contrast : R.drawable.radiobutton_style_selector);
            // Takes the i-th entry of contrastNames, the same order used to size the array.
            radioButtons[i].setText(((String[]) Settings2.contrastNames.toArray(new String[Settings2.contrastNames.size()]))[i]);
            radioButtons[i].setTextColor(
                    ContextColors.getColor(requireContext(), this.isContrastEnabled ? R.color.colorYellow : R.color.colorWhite));
            // The id equals the index, so a checked id maps straight back to its position in
            // contrastNames and to contrastIndex.
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(params);
            radioButtons[i].setPadding(getResources().getDimensionPixelSize(R.dimen.radio_button_padding_items), 0, 0, 0);

            // Only an index inside 0..n-1 checks a button. With three names and contrastIndex 1,
            // the second button starts checked; an out-of-range index leaves none checked.
            if (Settings2.instance.contrastIndex == i) {
                radioButtons[i].setChecked(true);
            }

            binding.radioGroup.addView(radioButtons[i]);
        }

        // Submission is delegated to ActionClickListener with this fragment and the action code 3;
        // this class reads no selection itself.
        binding.submitButton.setOnClickListener(new ActionClickListener(this, 3));

        return binding.getRoot();
    }
}
