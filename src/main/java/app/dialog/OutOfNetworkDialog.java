/*
 * Dialog with a single button that, through OutOfNetworkClickListener, posts an OutOfNetworkEvent
 * to the default EventBus. The listener does not dismiss the dialog itself. The title reuses the
 * leave-app string.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.ConfirmButtonBinding;
import app.settings2.Settings2;
import pl.obsalix.czateria.R;

public class OutOfNetworkDialog extends BaseDialogFragment {

	public OutOfNetworkDialog() {
		super(R.string.dialog_leave_app_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		ConfirmButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_out_of_network, container,
				false
		);

		binding.setHighlighted(Settings2.isHighContrast());
		// The listener holds no reference to this dialog, so the event carries only its fixed text
		// and not which dialog sent it.
		binding.button.setOnClickListener(new OutOfNetworkClickListener());
		return binding.getRoot();
	}
}
