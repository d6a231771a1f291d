/*
 * Sets up the registered-user login form. onCreateView inflates the binding and prefills login and
 * password from the arguments when both are present. It also attaches a SpaceToUnderscoreWatcher
 * to the login field and an action listener to captchaBtn. The fragment registers with EventBus so
 * that an AcceptRegulationEvent re-clicks captchaBtn while pendingCode holds the accepted
 * regulation id. LoginResponseConsumer works directly on the binding and disposables fields,
 * updating the login state and adding its own subscription.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.ThreadMode;

import app.chat.style.ActionClickListener;
import app.databinding.LoginFormBinding3;
import app.settings2.Settings2;
import app.ui.util.EditTextInserter;
import app.ui.util.IntentExtras;
import pl.obsalix.czateria.comp.login.event.AcceptRegulationEvent;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import viewmodel.AccountViewModel;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseLoginFragment {

    /**
     * Room to which we want to join.
     */
    public Room room;

    /**
     * Code from the event while its login click is handled.
     */
    public Integer pendingCode;

    /**
     * Disposables handler.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public long lastRequestTime = 0;

    /**
     * Prevent from entering spaces.
     */
    public EditTextInserter.SpaceToUnderscoreWatcher textWatcher;

    public final CaptchaRefreshCallback loginCallbacks = new CaptchaRefreshCallback();

    public final class CaptchaRefreshCallback implements LoginFormCallback {
        @Override
        public final void onRefresh() {
            // Re-evaluates every binding expression so view model changes show up in the form.
            LoginFragment.this.binding.invalidateAll();
        }
    }

    public LoginFormBinding3 binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_login, container, false);

        boolean highContrast = Settings2.isHighContrast();
        binding.login.setSelected(Settings2.isHighContrast());
        binding.password.setSelected(Settings2.isHighContrast());
        binding.setHighContrast(highContrast);

        disposables = new CompositeDisposable();
        binding.setLoginState(new AccountViewModel());

        room = IntentExtras.getParcelableCompat(getArguments(), "room", Room.class);
        final String user = getArguments().getString("username");
        final String token = getArguments().getString("password");
        // The form is prefilled only when both values exist, so a username on its own leaves both
        // fields empty.
        if (user != null && token != null) {
            binding.login.setText(user);
            binding.password.setText(token);
        }

        textWatcher = new EditTextInserter.SpaceToUnderscoreWatcher(binding.login);
        binding.login.addTextChangedListener(textWatcher);

        binding.captchaBtn.setOnClickListener(new ActionClickListener(3, this));
        // Between this call and unregister in onDestroyView, events reach onMessageEvent, which
        // needs binding to be set.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps regulation events from reaching a fragment whose view is gone.
        binding.login.removeTextChangedListener(textWatcher);
        EventBus.getDefault().unregister(this);

        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * The regulation dialog's accept: clicks the login button again with the accepted regulation id.
     *
     * @param event Login event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AcceptRegulationEvent event) {
        // performClick runs the click listener synchronously, so pendingCode is non-null only
        // inside that handler. It is reset right afterwards, and an ordinary user click sees null.
        pendingCode = event.regulationId;
        binding.captchaBtn.performClick();
        pendingCode = null;
    }
}
