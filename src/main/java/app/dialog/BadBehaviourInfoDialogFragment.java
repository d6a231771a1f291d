/*
 * Shows an information-only notice after a bad-behaviour report. Its HTML text may contain links,
 * and its single button is wired to a ConfirmActionClickListener of kind 3.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;

import app.databinding.DialogButtonBinding;
import app.host.SafeLinkMovementMethod;
import app.listeners.ConfirmActionClickListener;
import app.settings2.Settings2;
import text.HtmlUtils;

public class BadBehaviourInfoDialogFragment extends BaseDialogFragment {

    public BadBehaviourInfoDialogFragment() {
        super(R.string.dialog_send_bad_behaviour_title);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        DialogButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_bad_behavior_information_only, container, false);
        binding.setSelected(Settings2.isHighContrast());

        TextView label = binding.label;

        // Text is rendered from HTML so that markup in the resource, including links, keeps its
        // formatting.
        label.setText(HtmlUtils.fromHtml(this.getString(R.string.delation_send_ok)));
        // This movement method makes links in the HTML text respond to taps; without one, a
        // TextView shows links but does not follow them.
        label.setMovementMethod(SafeLinkMovementMethod.getInstance());

        binding.button.setOnClickListener(new ConfirmActionClickListener(3, this));

        return binding.getRoot();
    }
}
