/*
 * Shows a child dialog that only gives information. It inflates its layout and fills the
 * description with HTML from a string resource, with links that can be tapped. The single button
 * dismisses the parent dialog, not just this child.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.databinding.DialogFragmentBadBehaviorInformationOnlyBinding;

public class SendBadBehaviorInformationOnlyFragment
        extends BaseChildDialogFragment {

    public static final int defaultRequestCode = 0;

    public SendBadBehaviorInformationOnlyFragment() {
        // Hands the dialog title string resource to the base class.
        super(R.string.dialog_send_bad_behaviour_title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the view is returned below, and the fragment framework
        // adds it to the container itself.
        DialogFragmentBadBehaviorInformationOnlyBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_bad_behavior_information_only, container, false);

        // opis podpowiedzi
        binding.desc.setText(HtmlCompat.fromHtml(getString(R.string.delation_send_ok), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod, links in the parsed HTML would be drawn but would not react
        // to taps.
        binding.desc.setMovementMethod(LinkMovementMethod.getInstance());

        // OK
        binding.closeButton.setOnClickListener(view -> dismissParent());

        return binding.getRoot();
    }
}
