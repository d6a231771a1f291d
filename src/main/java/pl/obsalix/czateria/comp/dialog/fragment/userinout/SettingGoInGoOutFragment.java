package pl.obsalix.czateria.comp.dialog.fragment.userinout;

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
import pl.obsalix.czateria.comp.main.event.settings.ShowUserGoInOutSettingChange;
import pl.obsalix.czateria.databinding.DialogFragmentSettingGoInGoOutBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

/**
 * Picker for the show-user-go-in/out setting, kept as an index with labels from
 * MultiProcessAppPreferences.
 */
public class SettingGoInGoOutFragment extends BaseChildDialogFragment
{
	private DialogFragmentSettingGoInGoOutBinding binding;

	public SettingGoInGoOutFragment()
	{
		super(R.string.dialog_setting_go_in_go_out_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_setting_go_in_go_out, container, false);
		binding.seekBar.setIndicatorTextFormat("${TICK_TEXT}");
		binding.seekBar.a(ResourcesCompat.getFont(container.getContext(), R.font.raleway_medium));
		binding.seekBar.a = true;
		int showUserGoInMode = MultiProcessAppPreferences.getShowUserGoInOutIndex();
		// The seek bar starts at the saved index.
		binding.seekBar.setProgress(showUserGoInMode);
		String[] fontSizeLabels = MultiProcessAppPreferences.getShowUserGoInOutLabels();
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
		// Order matters. The index is stored first, because the traffic event below reads the
		// setting back from preferences rather than using the raw progress.
		MultiProcessAppPreferences.setShowUserGoInOutIndex(binding.seekBar.getProgress());
		EventBus.getDefault().post(new ShowUserGoInOutSettingChange(binding.seekBar.getProgress()));
		Traffic.INSTANCE.sendEvent(Traffic.EVENT.SETTINGS_USER_IN_OUT, MultiProcessAppPreferences.getShowUserGoInOutSetting());
		// The dialog is dismissed only after storing, posting and reporting.
		dismissParent();
	}
}
