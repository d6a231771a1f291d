/*
 * Confirms leaving the app. Opening logs one traffic event, and each exit path (yes, no or the X
 * button) logs the close-app action with its own value. Only yes posts CloseAppEvent, and yes does
 * not dismiss the dialog itself.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.event.CloseAppEvent;
import pl.obsalix.czateria.databinding.DialogFragmentLeaveAppBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

public class LeaveAppFragment extends BaseChildDialogFragment {

    public LeaveAppFragment() {
        super(R.string.dialog_leave_app_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on first creation, so recreating the fragment after a configuration change
        // does not count the view twice.
        if (savedInstanceState == null) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.COMMON_CLICK_CLOSE_APP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentLeaveAppBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_fragment_leave_app,
                container,
                false
        );

        // The static handler needs no fragment reference, and it does not dismiss the host itself.
        binding.btnYes.setOnClickListener(LeaveAppFragment::onLeaveConfirmed);
        binding.btnNo.setOnClickListener(this::onLeaveCancelled);

        return binding.getRoot();
    }

    //TRAFFIC
    private static void onLeaveConfirmed(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.COMMON_CLICK_CLOSE_APP_ACTION, "tak");
        EventBus.getDefault().post(new CloseAppEvent());
    }

    //TRAFFIC
    private void onLeaveCancelled(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.COMMON_CLICK_CLOSE_APP_ACTION, "nie");
        dismissParent();
    }

    //TRAFFIC
    @Override
    public final void onClose() {
        // The host dismisses the dialog right after calling this, so only the traffic event is
        // sent here.
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.COMMON_CLICK_CLOSE_APP_ACTION, "x");

        // Closing the dialog with X does not leave the application
    }
}
