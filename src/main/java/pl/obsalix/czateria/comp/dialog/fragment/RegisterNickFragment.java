/*
 * Form dialog for nick registration. A SimpleFormValidator watches the bound form and, each time
 * it calls back, enables the register button only while the form is valid. Register passes
 * argument 7 to DialogClickListener, and closing the dialog logs a cancel event to Traffic.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import dialoglisteners.DialogClickListener;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.databinding.DialogFragmentRegisterNickBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

public class RegisterNickFragment extends BaseChildDialogFragment {
    public DialogFragmentRegisterNickBinding binding;
    public SimpleFormValidator validator;

    
    public RegisterNickFragment() {
        super(R.string.dialog_register_nick_title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_nick, container, false);

        // The callback reads the validator field, which is assigned only after the constructor
        // returns. The validator must therefore not invoke the callback while it is being
        // constructed.
        validator = new SimpleFormValidator(binding, () -> binding.registerButton.setEnabled(validator.isValid()));

        binding.registerButton.setOnClickListener(new DialogClickListener(this, 7));
        return binding.getRoot();
    }

    @Override
    public final void onClose() {
        Traffic.INSTANCE.track(Traffic.EVENT.REGISTER_DATA_DIALOG, "anuluj");
    }
}
