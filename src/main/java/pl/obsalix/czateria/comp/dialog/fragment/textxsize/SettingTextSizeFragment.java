/*
 * Dialog offering the font scales as radio buttons built at runtime. Button drawables and text
 * colours follow the high contrast setting, which is also passed to the binding. Saving is handed
 * to a MenuClickListener.
 */
package pl.obsalix.czateria.comp.dialog.fragment.textxsize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import app.chat.ui.MenuClickListener;
import app.databinding.RadioButtonBinding;
import app.dialog.BaseDialogFragment;
import app.settings2.Settings2;
import compat.ContextColors;
import pl.obsalix.czateria.R;

/**
 * Text size picker. One radio button per Settings2 font scale, the button id being the scale's
 * index; MenuClickListener's default case stores the checked one.
 */
public class SettingTextSizeFragment extends BaseDialogFragment
{
	public RadioButtonBinding binding;

	public SettingTextSizeFragment()
	{
		super(R.string.dialog_setting_text_size_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_setting, container, false);
		final boolean contrast = Settings2.isHighContrast();
		binding.setSelected(contrast);
		int fontSizeIndex = Settings2.instance.fontScaleIndex;
		// Labels are read in list order, so label i names scale index i, the value compared with
		// fontScaleIndex.
		String[] fontSizeLabels = (String[]) Settings2.fontScaleNames.toArray(new String[0]);
		for (int i = 0; i < fontSizeLabels.length; i++)
		{
			RadioButton button = new RadioButton(getContext());
			button.setButtonDrawable(contrast ? R.drawable.radiobutton_style_selector_contrast : R.drawable.radiobutton_style_selector);
			button.setTextColor(ContextColors.getColor(requireContext(), contrast ? R.color.colorYellow : R.color.colorWhite));
			button.setText(fontSizeLabels[i]);
			// Using the loop index as the id lets the group's checked id be read back directly as
			// a scale index.
			button.setId(i);
			// The button starts at the saved index.
			button.setChecked(i == fontSizeIndex);
			binding.radioGroup.addView(button);
		}
		// The listener is given this fragment, whose public binding holds the radio group.
		binding.submitButton.setOnClickListener(new MenuClickListener(6, this));
		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
}
