package pl.obsalix.czateria.comp.dialog.fragment.userinout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import app.databinding.RadioButtonBinding;
import app.listeners.ClickDispatcher;
import app.dialog.BaseDialogFragment;
import app.settings2.Settings2;
import compat.ContextColors;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.event.settings.ShowUserGoInOutSettingChange;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

/**
 * Picker for the show-user-go-in/out setting: one radio button per Settings2 room size option,
 * the button id being the option's index, kept under "sugigo".
 */
public class SettingGoInGoOutFragment extends BaseDialogFragment
{
	public RadioButtonBinding binding;

	public SettingGoInGoOutFragment()
	{
		super(R.string.dialog_setting_go_in_go_out_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_setting, container, false);
		final boolean contrast = Settings2.isHighContrast();
		binding.setSelected(contrast);
		int showUserGoInMode = Settings2.instance.goInOutMode;
		String[] labels = (String[]) Settings2.roomSizeNames.toArray(new String[0]);
		for (int i = 0; i < labels.length; i++)
		{
			RadioButton button = new RadioButton(getContext());
			button.setButtonDrawable(contrast ? R.drawable.radiobutton_style_selector_contrast : R.drawable.radiobutton_style_selector);
			button.setTextColor(ContextColors.getColor(requireContext(), contrast ? R.color.colorYellow : R.color.colorWhite));
			button.setText(labels[i]);
			button.setId(i);
			// The button starts at the saved index.
			button.setChecked(i == showUserGoInMode);
			binding.radioGroup.addView(button);
		}
		binding.submitButton.setOnClickListener(this::onSaveClicked);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	private void onSaveClicked(View v)
	{
		// ClickDispatcher's IOL_MODE_SAVE stores the checked option under "sugigo", then posts
		// and reports it.
		// The dialog is dismissed only after storing, posting and reporting.
		new ClickDispatcher(ClickDispatcher.IOL_MODE_SAVE, this).onClick(v);
	}
}
