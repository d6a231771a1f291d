/*
 * Change-password form inside the host dialog. The save button checks the fields in order, shows
 * the first error through SimpleFormValidator and focuses that field, and on success sends the new
 * password through CzateriaContentProvider. The button is disabled while the request runs and
 * re-enabled by either result handler, and the request is disposed when the view goes away.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.Disposable;

import pl.obsalix.czateria.KeyboardUtil;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.databinding.DialogFragmentChangePasswordBinding;

public class ChangePasswordFragment extends BaseChildDialogFragment {

    private DialogFragmentChangePasswordBinding binding;

    private SimpleFormValidator formValidator;
    private Disposable request;

    public ChangePasswordFragment() {
        // The title is passed here because the host creates this class through its no-argument
        // constructor.
        super(R.string.dialog_change_password_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_fragment_change_password,
                container,
                false);

        // refreshForm sets the validator on the binding again whenever an error is set or cleared,
        // so the layout re-reads its message.
        formValidator = new SimpleFormValidator(binding, this::refreshForm);
        binding.saveButton.setOnClickListener(this::onSubmitClicked);
        
        return binding.getRoot();
    }

    /**
     * Success path: re-enables the button, closes the host, hides the keyboard for the form's root
     * view and shows a confirmation toast.
     */
    private void onPasswordChanged() throws Exception {

        binding.saveButton.setEnabled(true);
        dismissParent();
        KeyboardUtil.hideKeyboard(getContext(), binding.getRoot());
        Toast.makeText(getContext(), "Hasło zostało zmienione", Toast.LENGTH_SHORT).show();
    }

    /**
     * Any failure ends here with a generic connection message; the throwable itself is not
     * inspected.
     */
    private void onChangeError(Throwable e) throws Exception {

        binding.saveButton.setEnabled(true);
        Toast.makeText(
                getContext(),
                getResources().getText(R.string.check_connection),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing drops a pending request so its handlers never touch the binding after the view
        // is gone.
        if (request != null) {
            request.dispose();
            request = null;
        }
    }

    public void refreshForm() {
        binding.setValidator(formValidator);
    }

    private void onSubmitClicked(View view) {

        String oldPassword = binding.oldPasswordField.getText().toString();
        String password = binding.passwordField.getText().toString();
        String rePassword = binding.rePasswordField.getText().toString();
        String email = binding.emailField.getText().toString();

        // Checks stop at the first failure, so only one error shows at a time.
        if (oldPassword.isEmpty()) {
            formValidator.setError(SimpleFormValidator.FormFieldType.OLD_PASSWORD, "Wpisz dotychczasowe hasło");
            binding.oldPasswordField.requestFocus();
            return;
        }

        CzateriaContentProvider cc = CzateriaContentProvider.getInstance();
        String currentUserPass = cc.stateManager.user.getPassword();
        // The old password must equal the state manager's current user password exactly, with no
        // trimming or case folding.
        if (!currentUserPass.equals(oldPassword)) {
            formValidator.setError(SimpleFormValidator.FormFieldType.OLD_PASSWORD, "Wpisz dotychczasowe hasło");
            binding.oldPasswordField.requestFocus();
            return;
        }

        if (password.isEmpty()) {
            formValidator.setError(SimpleFormValidator.FormFieldType.PASSWORD, "Uzupełnij nowe hasło");
            binding.passwordField.requestFocus();
            return;
        }

        // Length is counted in chars and must be 6 to 30 inclusive; for example "abc" (3) fails
        // here, while a 6-character password passes.
        if (password.length() < 6 || password.length() > 30) {
            formValidator.setError(SimpleFormValidator.FormFieldType.PASSWORD, "Hasło powinno mieć od 6 do 30 znaków");
            binding.passwordField.requestFocus();
            return;
        }

        if (rePassword.isEmpty()) {
            formValidator.setError(SimpleFormValidator.FormFieldType.RE_PASSWORD, "Powtórz hasło");
            binding.rePasswordField.requestFocus();
            return;
        }
        // An exact match is required, so a trailing space in either field fails.
        if (!rePassword.equals(password)) {
            formValidator.setError(SimpleFormValidator.FormFieldType.RE_PASSWORD, "Hasła nie są takie same");
            binding.rePasswordField.requestFocus();
            return;
        }

        // E-mail is optional: an empty field skips the pattern check.
        if (!email.isEmpty()) {
            boolean ok = Patterns.EMAIL_ADDRESS.matcher(email).matches();
            if (!ok) {
                formValidator.setError(SimpleFormValidator.FormFieldType.EMAIL, "Niepoprawny adres e-mail");
                binding.emailField.requestFocus();
                return;
            }
        }

        // All fields are valid
        formValidator.reset();

        final ChangePasswordFragment self = this;
        // Disabling the button stops a second submit while this request runs; both result handlers
        // enable it again.
        this.binding.saveButton.setEnabled(false);
        this.request = CzateriaContentProvider.getInstance()
                .sendDatabaseUpdate(password)
                .subscribe(() -> self.onPasswordChanged(),
                   (e) -> self.onChangeError(e));
    }
}
