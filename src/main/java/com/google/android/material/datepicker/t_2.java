package com.google.android.material.datepicker;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.chat.bridge.AppUtils;
import app.chat.bridge.PasswordUpdateCommand;
import app.chat.bridge.ServiceRoomEmitter;
import app.chat.bridge.SessionManager;
import app.databinding.LoginFormBinding;
import app.dialog.ChangePasswordDialogFragment;
import app.dialog.RateUsDialog;
import app.support.CaptchaHandler;
import dialog.ChatChannel;
import message.UserLookupMessage;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

/**
 * One click listener for several dialogs: id picks the action, and target must be the type that
 * case casts to. 1: the change-password form is checked field by field (the first fault is shown
 * and focused) and the new password is saved; CaptchaHandler's run ends it. 2: "later" on the
 * rate-us dialog closes it unrated, so it is postponed when its view goes.
 */
public final class t_2 implements View.OnClickListener {
    public final Object target;
    public final int id;

    public t_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 1:
                submitPasswordChange((ChangePasswordDialogFragment) target);
                break;
            case 2:
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_RATE_ACTION, "pozniej");
                ((RateUsDialog) target).notifyParent();
                break;
        }
    }

    // The binding's field names don't follow the form: rePasswordField holds the old password,
    // nickField the new one and passwordField its repetition (see ChangePasswordBinding's watchers).
    private static void submitPasswordChange(ChangePasswordDialogFragment dialog) {
        LoginFormBinding binding = dialog.binding;
        ChatChannel form = dialog.controller;
        String oldPassword = binding.rePasswordField.getText().toString();
        String password = binding.nickField.getText().toString();
        String rePassword = binding.passwordField.getText().toString();
        String email = binding.emailField.getText().toString();
        AppUtils.checkMainThread();
        SessionManager session = SessionManager.instance;
        if (oldPassword.isEmpty() || !oldPassword.equals(session.appState.state.getPassword())) {
            form.setError(FormFieldType.OLD_PASSWORD, "Wpisz dotychczasowe hasło");
            binding.rePasswordField.requestFocus();
            return;
        }
        if (password.isEmpty()) {
            form.setError(FormFieldType.PASSWORD, "Uzupełnij nowe hasło");
            binding.nickField.requestFocus();
            return;
        }
        if (password.length() < 6 || password.length() > 30) {
            form.setError(FormFieldType.PASSWORD, "Hasło powinno mieć od 6 do 30 znaków");
            binding.nickField.requestFocus();
            return;
        }
        if (rePassword.isEmpty()) {
            form.setError(FormFieldType.RE_PASSWORD, "Powtórz hasło");
            binding.passwordField.requestFocus();
            return;
        }
        if (!rePassword.equals(password)) {
            form.setError(FormFieldType.RE_PASSWORD, "Hasła nie są takie same");
            binding.passwordField.requestFocus();
            return;
        }
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            form.setError(FormFieldType.EMAIL, "Niepoprawny adres e-mail");
            binding.emailField.requestFocus();
            return;
        }
        form.reset();
        // Disabled until one of the two callbacks runs, so a second submit cannot start meanwhile.
        binding.submitButton.setEnabled(false);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(error -> {
            binding.submitButton.setEnabled(true);
            Toast.makeText(dialog.getContext(), dialog.getResources().getText(R.string.check_connection),
                    Toast.LENGTH_SHORT).show();
        }, new CaptchaHandler(dialog));
        dialog.subscription = observer;
        // As the payment's registration: the password to the chat server, the e-mail if given, then the
        // stored password.
        session.service.sendMessage(UserLookupMessage.ofPassword(password), false)
                .andThen(new ServiceRoomEmitter(session.service, email))
                .andThen(new PasswordUpdateCommand(session, password))
                .subscribe(observer);
    }
}
