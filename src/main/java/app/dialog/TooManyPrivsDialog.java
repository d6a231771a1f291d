/*
 * Explains the private-chat limit using the session's maximum private count. Zero selects a text
 * about enabling private chats; any other value is formatted into the too-many-privs text. The
 * single button runs ActionClickListener with code 2.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.databinding.BaseButtonBinding;
import app.settings.ActionClickListener;
import app.settings2.Settings2;
import pl.obsalix.czateria.R;

public class TooManyPrivsDialog extends BaseDialogFragment {

	public TooManyPrivsDialog() {
		super(R.string.dialog_leave_app_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		BaseButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_too_many_opened_rooms_or_privs,
				container, false
		);

		binding.setSelected(Settings2.isHighContrast());

		TextView view = binding.labelView;

		AppUtils.checkMainThread();
		SessionManager sessionManager = SessionManager.instance;

		// Example: a maximum of 5 shows the too-many text formatted with 5, while 0 shows the
		// enable text with no number. The count is read twice from appState, once for the test and
		// once for the format.
		if (sessionManager.appState.state.getMaxPrivCount() == 0) {
			view.setText(getString(R.string.dialog_enable_priv_desc));
		} else {
			String format = getString(R.string.dialog_too_many_opened_priv_desc);
			view.setText(String.format(format, sessionManager.appState.state.getMaxPrivCount()));
		}

		binding.button.setOnClickListener(new ActionClickListener(this, 2));

		return binding.getRoot();
	}
}
