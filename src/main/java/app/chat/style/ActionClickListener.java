/*
 * Dispatches a view click to one of four behaviours chosen by the integer type given at
 * construction, casting target to the class that branch expects. Type 0 toggles italic on a
 * FontSettingsPanel. Type 1 validates the account-removal form and posts a Route to the removal
 * confirmation. Type 2 posts a regulation acceptance event. Any other value submits the login
 * form. A type paired with a target of the wrong class makes onClick throw ClassCastException.
 */
package app.chat.style;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.dialog.PreRemoveAccountDialog;
import app.dialog.RegulationDialogFragment;
import app.dialog.RemoveAccountDialogFragment;
import pl.obsalix.czateria.comp.login.event.AcceptRegulationEvent;
import app.host.BaseActivity;
import app.host.IconCatalog;
import app.listeners.CallbackAdapter;
import app.login.LoginFragment;
import app.login.LoginResponseConsumer;
import app.nav.Route;
import viewmodel.AccountViewModel;

import dialog.ChatChannel;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import io.reactivex.Single;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls through to the login
     * branch.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on; its class must match what that type's branch
     * expects.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final FontSettingsPanel panel = (FontSettingsPanel)this.target;
                panel.toggleStyle(IconCatalog.FontStyle.StyleKind.ITALIC);
                break;
            }
            case 1: {
                final PreRemoveAccountDialog dialog = (PreRemoveAccountDialog)this.target;
                final String password = dialog.binding.nameField.getText().toString();
                final String typedName = dialog.binding.emailField.getText().toString();
                // The first field is used as the removal reason: an empty reason is reported and
                // focused first, before the second field is looked at.
                if (password.isEmpty()) {
                    dialog.controller.setError(ChatChannel.FormFieldType.REASON, R.string.emptyRemovingReason);
                    dialog.binding.nameField.requestFocus();
                    break;
                }
                // The second field is compared with the password held in session state; an empty
                // entry and a mismatch both show the same enter-current-password error on that
                // field.
                if (!typedName.isEmpty()) {
                    AppUtils.checkMainThread();
                    // Session state is read only after the main-thread check.
                    final String correctName = SessionManager.instance.appState.state.getPassword();
                    if (correctName.equals(typedName)) {
                        // On a match the reason text is stored under "REASON", form errors are
                        // cleared and the dialog notifies its parent before the route is posted.
                        final Bundle args = new Bundle();
                        args.putString("REASON", dialog.binding.nameField.getText().toString());
                        dialog.controller.reset();
                        dialog.notifyParent();
                        // The route targets the hosting activity's class, so the dialog's activity
                        // must be a BaseActivity or this cast throws.
                        EventBus.getDefault().post((Object)new Route(RemoveAccountDialogFragment.class, ((BaseActivity)dialog.getActivity()).getClass(), args));
                    }
                    else {
                        dialog.controller.setError(ChatChannel.FormFieldType.PASSWORD, R.string.enterCurrentPassword);
                        dialog.binding.emailField.requestFocus();
                    }
                    break;
                }
                dialog.controller.setError(ChatChannel.FormFieldType.PASSWORD, R.string.enterCurrentPassword);
                dialog.binding.emailField.requestFocus();
                break;
            }
            case 2: {
                final RegulationDialogFragment dialog2 = (RegulationDialogFragment)this.target;
                final EventBus bus = EventBus.getDefault();
                final AcceptRegulationEvent event = new AcceptRegulationEvent();
                // The event carries the id of the regulation this dialog shows; it is posted
                // before the dialog notifies its parent.
                event.regulationId = dialog2.regulationId;
                bus.post((Object)event);
                dialog2.notifyParent();
                break;
            }
            default: {
                final LoginFragment loginFragment = (LoginFragment)this.target;
                final LoginFragment.CaptchaRefreshCallback call = loginFragment.loginCallbacks;
                // Ignores repeated taps within half a second
                if (SystemClock.elapsedRealtime() - loginFragment.lastRequestTime < 500L) {
                    final Object[] args2 = new Object[0];
                    Timber.w("loginClick too fast", args2);
                    break;
                }
                // The timestamp is only updated by taps that pass the throttle, even if validation
                // then fails; e.g. taps at 0, 300 and 900 ms run at 0 and 900, since 300 is
                // measured against 0.
                loginFragment.lastRequestTime = SystemClock.elapsedRealtime();
                // Spaces in the login become underscores, so "ab c" is sent as "ab_c"; the
                // password is used unchanged.
                final String login = loginFragment.binding.login.getText().toString().replace(" ", "_");
                final String password2 = loginFragment.binding.password.getText().toString();
                // The click is tracked before validation, so taps with empty fields are counted
                // too.
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.LOGIN_CLICK_GO_NICK);
                // Validation stops at the first empty field in the order login, password, captcha,
                // marking it through a new AccountViewModel and focusing it.
                if (login.isEmpty()) {
                    loginFragment.binding.setLoginState(new AccountViewModel(AccountViewModel.LoginField.LOGIN, call));
                    loginFragment.binding.login.requestFocus();
                    break;
                }
                if (password2.isEmpty()) {
                    loginFragment.binding.setLoginState(new AccountViewModel(AccountViewModel.LoginField.PASSWORD, call));
                    loginFragment.binding.password.requestFocus();
                    break;
                }
                String captchaText = null;
                String captchaId = null;
                final CaptchaFragment captchaFragment = (CaptchaFragment)loginFragment.getChildFragmentManager().findFragmentById(R.id.inject_captcha);
                // A captcha is only required when its fragment is shown
                if (captchaFragment != null) {
                    if (captchaFragment.getCaptchaText().isEmpty()) {
                        loginFragment.binding.setLoginState(new AccountViewModel(AccountViewModel.LoginField.CAPTCHA, call));
                        captchaFragment.binding.captchaInput.setBackgroundResource(R.drawable.edittext_error_background);
                        captchaFragment.binding.captchaInput.requestFocus();
                        // The login callbacks are handed to the captcha fragment only on this
                        // empty-captcha path.
                        captchaFragment.captchaPresenter = call;
                        break;
                    }
                    captchaText = captchaFragment.getCaptchaText();
                    captchaId = captchaFragment.captchaId;
                }
                // The button is disabled before sending so another tap cannot resend; nothing in
                // this method enables it again.
                loginFragment.binding.captchaBtn.setEnabled(false);
                final io.reactivex.disposables.CompositeDisposable disposables = loginFragment.disposables;
                AppUtils.checkMainThread();
                // captchaText and captchaId stay null when no captcha fragment is shown.
                final Single request = SessionManager.instance.login(login, password2, loginFragment.room, captchaText, captchaId, loginFragment.pendingCode);
                // Success goes to LoginResponseConsumer with the submitted login and password;
                // errors go to a CallbackAdapter on the fragment.
                final LoginResponseConsumer onSuccess = new LoginResponseConsumer(loginFragment, login, password2);
                final CallbackAdapter onError = new CallbackAdapter(5, loginFragment);
                final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                request.subscribe(observer);
                // Adding the observer to the fragment's CompositeDisposable means disposing that
                // composite also cancels this pending request.
                disposables.add(observer);
                break;
            }
        }
    }
}
