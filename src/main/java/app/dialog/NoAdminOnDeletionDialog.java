/*
 * Shows a fixed informational dialog with its own title and layout. No click listeners are set
 * here, so the code only inflates the layout and applies the high-contrast flag to the binding.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.BooleanBaseBinding;
import app.settings2.Settings2;
import pl.obsalix.czateria.R;

public class NoAdminOnDeletionDialog extends BaseDialogFragment {

	public NoAdminOnDeletionDialog() {
		super(R.string.dialog_no_adm_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		BooleanBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_no_adm_on_delation, container,
				false
		);

		binding.setHighlighted(Settings2.isHighContrast());

		return binding.getRoot();
	}
}
