/*
 * Dialog showing abuse-report terms rendered from an HTML string resource. The agree button passes
 * argument 1, the fragment and the binding to AbuseTermsClickListener, and cancel passes argument
 * 6 to DialogClickListener. The binding is a local of onCreateView and is not kept by the
 * fragment, so later code reaches it only through the listener that received it.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import clicklisteners.AbuseTermsClickListener;

import dialoglisteners.DialogClickListener;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.databinding.DialogFragmentAbuseTermsBinding;

public class PreSendAbuseKindFragment extends BaseChildDialogFragment {
    
    public PreSendAbuseKindFragment() {
        super(R.string.dialog_send_abuse_kind_title);
    }

    public final static int requestCode = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DialogFragmentAbuseTermsBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse_terms, container, false);
        binding.desc.setText(HtmlCompat.fromHtml(getString(R.string.dialog_send_desc_alert_first_layer), HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.agreeButton.setOnClickListener(new AbuseTermsClickListener(1, this, binding));
        binding.cancelButton.setOnClickListener(new DialogClickListener(this, 6));
        return binding.getRoot();
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
