/*
 * Form dialog shown before account removal. onCreateView inflates the form into a binding kept in
 * a public field, hands that binding and a callback to a ChatChannel controller, and wires the
 * cancel and OK buttons to listeners that receive this dialog. Both fields are set only in
 * onCreateView, so they are null until the view exists.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.chat.style.ActionClickListener;
import app.chat.style.SimpleClickListener;
import app.databinding.EditPairBinding;
import app.settings2.Settings2;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;

public class PreRemoveAccountDialog extends BaseDialogFragment {

	public EditPairBinding binding;

	public ChatChannel controller;

	public PreRemoveAccountDialog() {
		super(R.string.dialog_pre_remove_account_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_pre_remove_account, container,
				false
		);

		binding.setSelected(Settings2.isHighContrast());

		// Recreated on each onCreateView, so after a configuration change the controller refers to
		// the new binding rather than the destroyed one.
		controller = new ChatChannel(binding, new androidx.activity.e_2(3, this));

		binding.cancelButton.setOnClickListener(new ActionClickListener(1, this));
		binding.okButton.setOnClickListener(new SimpleClickListener(1, this));

		return binding.getRoot();
	}
}
