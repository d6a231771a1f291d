/*
 * Shows a one-button message that the session could not be regenerated. OK only closes the parent
 * dialog; the SessionRegenerationImpossibleAcceptedEvent is posted from onDestroyView.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.splash.event.SessionRegenerationImpossibleAcceptedEvent;
import pl.obsalix.czateria.databinding.DialogFragmentCommonWithOneButtonBinding;

public class SessionRegenerationErrorFragment extends BaseChildDialogFragment {

    public SessionRegenerationErrorFragment() {
        super(R.string.dialog_leave_app_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final DialogFragmentCommonWithOneButtonBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.dialog_fragment_common_with_one_button, container, false);
        binding.descText.setText(getString(R.string.dialog_session_regeneration_error_desc));
        binding.okButton.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    private void onCloseClicked(final View v) {
        dismissParent();
    }

    /**
     * The SessionRegenerationImpossibleAcceptedEvent is handed over here rather than in
     * onCloseClicked. It therefore goes out every time the view is destroyed other than for a
     * configuration change, however the dialog was closed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null activity counts as no configuration change, so the event is still posted when the
        // fragment is no longer attached.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            EventBus.getDefault().post(new SessionRegenerationImpossibleAcceptedEvent());
        }
    }
}
