/*
 * Asks the user to rate the app with three buttons and records traffic: a view event on first
 * creation and an action event from onDialogClosed. The rated flag is public so code holding this
 * dialog can set it; when the view is destroyed and rated is still false, the rate-us counter in
 * the session's object box is reset to 30.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.databinding.ThreeButtonsBaseBinding;
import app.listeners.ClickActionListener;
import app.settings2.Settings2;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class RateUsDialog extends BaseDialogFragment {

	/**
	 * Starts false and nothing in this class sets it to true; it decides whether onDestroyView
	 * resets the prompt.
	 */
	public boolean rated;

	public RateUsDialog() {
		super(R.string.dialog_rate_us_title);
	}

	@Override
	public void onDialogClosed() {
		TrafficTracker.INSTANCE.logEvent(TrafficTracker.TrafficEvent.MENU_CLICK_RATE_ACTION, "x");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Skipped when the fragment is recreated from saved state, so a rotation does not count a
		// second view.
		if (savedInstanceState == null) {
			TrafficTracker.INSTANCE.logEvent(TrafficTracker.TrafficEvent.MENU_CLICK_RATE_VIEW);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState
	) {

		ThreeButtonsBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_rate_us, container,
				false
		);

		binding.setChecked(Settings2.isHighContrast());

		binding.third.setOnClickListener(new com.google.android.material.datepicker.t_2(this, 2));

		binding.first.setOnClickListener(new com.google.android.material.datepicker.u_2(5, this));

		binding.second.setOnClickListener(new ClickActionListener(6, this));

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// Not rated: ask again after 30
		if (!rated) {
			AppUtils.checkMainThread();
			SessionManager sessionManager = SessionManager.instance;
			AppUtils.checkMainThread();
			sessionManager.objectBox.resetRateUs(30);
		}
	}
}
