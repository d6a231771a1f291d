/*
 * Builds the first step of the abuse-report flow: a dialog whose message is HTML-rendered text,
 * with a reject button handled by TermsClickListener and an accept button handled by
 * DialogClickListener with code 1. The title comes from the string passed to the
 * BaseDialogFragment constructor.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.CheckBoxBaseBinding;
import app.settings2.Settings2;
import app.terms.TermsClickListener;
import text.HtmlUtils;
import pl.obsalix.czateria.R;

public class AbuseTermsDialog extends BaseDialogFragment {

	public AbuseTermsDialog() {
		super(R.string.dialog_send_abuse_kind_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// attachToRoot is false because the dialog fragment adds the returned root itself; the
		// binding type must match the one generated for this layout.
		CheckBoxBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse_terms, container, false);

		// Read once per view creation, so a change to the contrast setting shows only when the
		// view is rebuilt.
		binding.setHighlighted(Settings2.isHighContrast());
		binding.messageView.setText(HtmlUtils.fromHtml(getString(R.string.dialog_send_desc_alert_first_layer)));
		binding.rejectButton.setOnClickListener(new TermsClickListener(1, this, binding));
		binding.acceptButton.setOnClickListener(new DialogClickListener(this, 1));

		return binding.getRoot();
	}
}
