/*
 * Invites the user to fill in a questionnaire using the shared two-button layout. The negative
 * button is relabelled as "complete" and runs ProfileActionClickListener with code 2; the positive
 * button becomes "resign" and runs MenuClickListener with code 1.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.DialogBaseBinding;
import app.settings.MenuClickListener;
import app.settings.ProfileActionClickListener;
import app.settings2.Settings2;
import text.HtmlUtils;
import pl.obsalix.czateria.R;

public class QuestionnaireDialog extends BaseDialogFragment {

	public QuestionnaireDialog() {
		super(R.string.dialog_questionnaire_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DialogBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_common_with_two_buttons, container,
				false);
		binding.setHighlighted(Settings2.isHighContrast());
		// String.format with no arguments still parses format specifiers, so a literal percent
		// sign in the resource must be written as %% or this throws; the result is then rendered
		// as HTML.
		binding.titleText.setText(HtmlUtils.fromHtml(String.format(getString(R.string.dialog_questionnaire_desc))));
		// Local names follow the role, not the layout id: negativeButton is the completing choice
		// here.
		Button complete = binding.negativeButton;
		complete.setText(R.string.dialog_button_complete_questionnaire);
		Button resign = binding.positiveButton;
		resign.setText(R.string.dialog_button_resign);
		complete.setOnClickListener(new ProfileActionClickListener(this, 2));
		resign.setOnClickListener(new MenuClickListener(1, this));
		return binding.getRoot();
	}
}
