/*
 * Read-only variant of the abuse dialog. It shows an HTML description, passed as a string resource
 * id under DESCRIPTION, and a close button that dismisses the parent, with no form, network call
 * or event subscription.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.databinding.DialogFragmentAbuseInformationOnlyBinding;

public class SendAbuseInformationOnlyFragment extends BaseChildDialogFragment {

    public SendAbuseInformationOnlyFragment() {
        super(R.string.dialog_send_abuse_title_information_only);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentAbuseInformationOnlyBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse_information_only, container, false);

        // getArguments must be non-null and DESCRIPTION must hold a valid string resource id; a
        // missing key reads as 0, and getString then throws.
        binding.descriptionView.setText(Html.fromHtml(getString(getArguments().getInt("DESCRIPTION"))));

        binding.closeButton.setOnClickListener(this::onCloseClick);

        return binding.getRoot();
    }

    private void onCloseClick(View v) {
        dismissParent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
