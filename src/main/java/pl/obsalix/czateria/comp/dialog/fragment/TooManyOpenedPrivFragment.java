/*
 * Shows a one-button message about the number of open private conversations, read from the content
 * provider's session state when the view is created. OK closes the parent dialog.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.databinding.DialogFragmentTooManyOpenedRoomsOrPrivsBinding;

public class TooManyOpenedPrivFragment extends BaseChildDialogFragment {

    public TooManyOpenedPrivFragment() {
        super(R.string.dialog_leave_app_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        DialogFragmentTooManyOpenedRoomsOrPrivsBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.dialog_fragment_too_many_opened_rooms_or_privs, container, false);

        CzateriaContentProvider contentProvider = CzateriaContentProvider.getInstance();
        // With zero open private conversations a separate text is shown instead of the count-based
        // one.
        if (contentProvider.stateManager.sessionState.getOpenedPrivsCount() == 0) {
            binding.dialogDesc.setText(getString(R.string.dialog_enable_priv_desc));
        } else {
            // The current count is put into the format string, so the message reflects the state
            // when the view is built and is not updated later.
            binding.dialogDesc.setText(String.format(getString(R.string.dialog_too_many_opened_priv_desc),
                    contentProvider.stateManager.sessionState.getOpenedPrivsCount()));
        }

        binding.okButton.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    private void onCloseClicked(final View v) {
        dismissParent();
    }
}
