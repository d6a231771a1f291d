/*
 * Shows an information-only abuse dialog. Its body is a string resource id taken from the
 * arguments under "DESCRIPTION", rendered as HTML, and its single action button is wired to a
 * ClickDispatcher of kind 7 bound to this fragment.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;

import app.databinding.ActionTextBinding;
import app.listeners.ClickDispatcher;
import app.settings2.Settings2;
import text.HtmlUtils;

public class AbuseInfoDialogFragment extends BaseDialogFragment {
    public AbuseInfoDialogFragment() {
        super(R.string.dialog_send_abuse_title_information_only);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ActionTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse_information_only, container, false);

        binding.setHighlighted(Settings2.isHighContrast());

        // The id arrives from AbuseKindDialogFragment.showInformation, which stores an int
        // resource id under this same key.
        binding.titleView.setText(HtmlUtils.fromHtml(this.getString(this.getArguments().getInt("DESCRIPTION"))));

        binding.actionButton.setOnClickListener(new ClickDispatcher(7, this));

        return binding.getRoot();
    }
}
