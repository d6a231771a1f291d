package pl.obsalix.czateria.comp.dialog.fragment.textxsize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.comp.dialog.fragment.BaseChildDialogFragment;
import pl.obsalix.czateria.comp.main.event.settings.FontSizeMultiplierSettingChange;
import pl.obsalix.czateria.databinding.DialogFragmentSettingTextSizeBinding;

/**
 * Text size picker. The seek bar's progress is the stored font size index, and its labels come
 * from the same preferences class.
 */
public class SettingTextSizeFragment extends BaseChildDialogFragment
{
	private DialogFragmentSettingTextSizeBinding binding;

	public SettingTextSizeFragment()
	{
		super(R.string.dialog_setting_text_size_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_setting_text_size, container, false);
		binding.seekBar.setIndicatorTextFormat("${TICK_TEXT}");
		binding.seekBar.a(ResourcesCompat.getFont(container.getContext(), R.font.raleway_medium));
		binding.seekBar.a = true;
		int fontSizeIndex = MultiProcessAppPreferences.getFontSizeIndex();
		// The seek bar starts at the saved index.
		binding.seekBar.setProgress(fontSizeIndex);
		String[] fontSizeLabels = MultiProcessAppPreferences.getFontSizeLabels();
		binding.seekBar.a(fontSizeLabels);
		binding.saveButton.setOnClickListener(this::onSaveClicked);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	private void onSaveClicked(View v)
	{
		// The index is stored before the event is posted. The event carries the raw progress
		// index, not a converted multiplier.
		MultiProcessAppPreferences.setFontSizeIndex(binding.seekBar.getProgress());
		EventBus.getDefault().post(new FontSizeMultiplierSettingChange(binding.seekBar.getProgress()));
		// The dialog is dismissed only after the value is stored and announced.
		dismissParent();
	}
}
