/*
 * Confirms leaving the app and records traffic around it: a view event when the dialog is first
 * created and an action event from onDialogClosed. The right button runs LeaveAppClickListener and
 * the left one runs ReportActionClickListener with code 2.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.TwoButtonBinding2;
import app.listeners.ReportActionClickListener;
import app.settings2.Settings2;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class LeaveAppDialog extends BaseDialogFragment {

	public LeaveAppDialog() {
		super(R.string.dialog_leave_app_title);
	}

	@Override
	public void onDialogClosed() {
		TrafficTracker.INSTANCE.logEvent(TrafficTracker.TrafficEvent.COMMON_CLICK_CLOSE_APP_ACTION, "x");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the fragment is being recreated, for example after rotation, so
		// the view event is logged once per real opening rather than once per recreation.
		if (savedInstanceState == null) {
			TrafficTracker.INSTANCE.logEvent(TrafficTracker.TrafficEvent.COMMON_CLICK_CLOSE_APP);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		TwoButtonBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_leave_app, container,
				false);
		binding.setHighlighted(Settings2.isHighContrast());
		binding.rightButton.setOnClickListener(new LeaveAppClickListener());
		binding.leftButton.setOnClickListener(new ReportActionClickListener(2, this));
		return binding.getRoot();
	}
}
