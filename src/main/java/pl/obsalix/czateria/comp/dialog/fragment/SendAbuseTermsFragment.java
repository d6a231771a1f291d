/*
 * First step of the abuse report flow: shows HTML terms text with an accept checkbox. Continue
 * opens SendAbuseKindFragment through a ShowDialogFragmentEvent and closes this dialog; cancel
 * only closes it.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.databinding.DialogFragmentAbuseTermsBinding;

public class SendAbuseTermsFragment extends BaseChildDialogFragment {

    private DialogFragmentAbuseTermsBinding binding;
    private Disposable disposable;

    public SendAbuseTermsFragment() {
        super(R.string.dialog_send_abuse_kind_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse_terms, container, false);
        // The text goes through Html.fromHtml, so markup in the string resource is rendered.
        binding.descriptionView.setText(Html.fromHtml(getString(R.string.dialog_send_desc_alert_first_layer)));
        binding.okButton.setOnClickListener(this::onContinueClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        return binding.getRoot();
    }

    private void onContinueClicked(final View v) {
        // With the box unchecked the click does nothing and gives no feedback.
        if (binding.acceptCheckBox.isChecked()) {
            // No arguments bundle is passed; SendAbuseKindFragment gets its data from sticky
            // events instead.
            EventBus.getDefault().post(new ShowDialogFragmentEvent(SendAbuseKindFragment.class, MainActivity.class));
            dismissParent();
        }
    }

    private void onCancelClicked(final View v) {
        dismissParent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }
}
