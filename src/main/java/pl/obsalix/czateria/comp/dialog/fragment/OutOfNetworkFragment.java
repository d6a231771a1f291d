/*
 * Child dialog whose OK button posts a CloseAppEvent on the default EventBus and does nothing
 * else. It neither dismisses itself nor keeps state, so the reaction is left to whichever
 * subscriber handles that event.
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
import pl.obsalix.czateria.databinding.DialogFragmentOutOfNetworkBinding;

public class OutOfNetworkFragment extends BaseChildDialogFragment {

    public OutOfNetworkFragment() {
        super(R.string.dialog_leave_app_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentOutOfNetworkBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_out_of_network, container, false);

        // A static method reference works here because closeApp needs no instance state.
        binding.btnOk.setOnClickListener(OutOfNetworkFragment::closeApp);

        return binding.getRoot();
    }

    private static void closeApp(View v) {
        EventBus.getDefault().post(new CloseAppEvent());
    }

}
