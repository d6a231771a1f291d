/*
 * Tells the user too many rooms are open, using the layout shared with TooManyPrivsDialog. The
 * limit shown is the constant 10, not a value read from the session, and the button runs
 * DialogClickListener with code 3.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseButtonBinding;
import app.settings2.Settings2;
import pl.obsalix.czateria.R;

public class TooManyRoomsDialog extends BaseDialogFragment {

	public TooManyRoomsDialog() {
		super(R.string.dialog_leave_app_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		BaseButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_too_many_opened_rooms_or_privs,
				container, false
		);

		binding.setSelected(Settings2.isHighContrast());

		String format = getString(R.string.dialog_too_many_opened_room_desc);

		// This 10 is display only; changing the real room limit elsewhere leaves this text
		// unchanged.
		binding.labelView.setText(String.format(format, 10));

		binding.button.setOnClickListener(new DialogClickListener(this, 3));

		return binding.getRoot();
	}
}
