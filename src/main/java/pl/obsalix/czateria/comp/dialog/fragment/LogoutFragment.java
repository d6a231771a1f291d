/*
 * Asks for logout confirmation in the shared two-button layout, with the default title. Confirming
 * logs "tak", posts LogoutEvent on the default EventBus and closes the host; cancelling logs "nie"
 * and closes it.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.event.LogoutEvent;
import pl.obsalix.czateria.databinding.DialogFragmentCommonWithTwoButtonsBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

public class LogoutFragment extends BaseChildDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentCommonWithTwoButtonsBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_fragment_common_with_two_buttons, container, false);

        // The two-button layout is shared with other dialogs, so its description text is set here.
        binding.descText.setText(getResources().getString(R.string.dialog_logout_desc));

        binding.noButton.setOnClickListener(this::onLogoutConfirmed);
        binding.yesButton.setOnClickListener(this::onLogoutCancelled);

        return binding.getRoot();
    }

    private void onLogoutConfirmed(View view) {
        // The traffic value is sent before the event goes out, and the host is closed last.
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_LOGOUT_ACTION, "tak");

        EventBus.getDefault().post(new LogoutEvent());
        dismissParent();
    }

    private void onLogoutCancelled(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_LOGOUT_ACTION, "nie");
        dismissParent();
    }
}
