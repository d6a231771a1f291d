/*
 * Asks the user to confirm logging out with the shared two-button layout. Labels are swapped
 * relative to the ids: negativeButton reads "yes" and runs MenuActionClickListener with code 3,
 * while positiveButton reads "no" and runs ConfirmActionClickListener with code 1. No title string
 * is passed, so the base class's no-argument constructor is used.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.DialogBaseBinding;
import app.listeners.ConfirmActionClickListener;
import app.listeners.MenuActionClickListener;
import app.settings2.Settings2;
import pl.obsalix.czateria.R;

public class LogoutDialog extends BaseDialogFragment {

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DialogBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_common_with_two_buttons, container,
				false);
		binding.setHighlighted(Settings2.isHighContrast());
		binding.titleText.setText(getResources().getString(R.string.dialog_logout_desc));
		// The listener set on negativeButton below is the one paired with "yes"; swapping these
		// labels without swapping the listeners would invert the user's choice.
		binding.negativeButton.setText(R.string.dialog_button_yes);
		binding.positiveButton.setText(R.string.dialog_button_no);
		binding.negativeButton.setOnClickListener(new MenuActionClickListener(3, this));
		binding.positiveButton.setOnClickListener(new ConfirmActionClickListener(1, this));
		return binding.getRoot();
	}
}
