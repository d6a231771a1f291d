/*
 * Click handler for the terms dialog's cancelButton that starts preregistration. With the terms
 * box unchecked it only scrolls the box into view. Otherwise it disables the button and sends the
 * password, email and session id to the backend off the main thread. It delivers the result on the
 * main thread to handlers built from the fragment and stores the subscription in the fragment so
 * onDestroyView can dispose it.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.databinding.TermsDialogBinding;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RegisterRodoClickListener implements View.OnClickListener {

    public final RegisterRodoDialog fragment;
    public final String password;
    public final String email;

    public RegisterRodoClickListener(RegisterRodoDialog fragment, String password, String email) {
        this.fragment = fragment;
        this.password = password;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        RegisterRodoDialog fragment = this.fragment;
        TermsDialogBinding binding = fragment.binding;
        if (!binding.termsCheckBox.isChecked()) {
            // Scroll the unchecked terms box into view.
            View checkBox = binding.termsCheckBox;
            // The rectangle is in the box's own coordinates and covers it fully; true asks for an
            // immediate rather than animated scroll.
            checkBox.requestRectangleOnScreen(new Rect(0, 0, checkBox.getWidth(), checkBox.getHeight()), true);
            return;
        }
        // Disabled before the request so a second tap cannot start another preregistration while
        // this one runs.
        binding.cancelButton.setEnabled(false);
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_RODO_DIALOG, "do_platnosci");
        AppUtils.checkMainThread();
        String uid = SessionManager.instance.appState.state.getSessionId();
        AppUtils.checkMainThread();
        Single request = SessionManager.instance.backend.api.preregister(password, email, uid).subscribeOn(Schedulers.io());
        // subscribeOn runs the call on the io scheduler, and observeOn brings the result back to
        // the main thread, where the handlers touch the view.
        Single call = new SingleObserveOn<>(request, AndroidSchedulers.mainThread());
        com.google.firebase.crashlytics.internal.concurrency.b_2 successHandler =
                new com.google.firebase.crashlytics.internal.concurrency.b_2(fragment);
        com.google.firebase.crashlytics.internal.b_2 errorHandler =
                new com.google.firebase.crashlytics.internal.b_2(7, fragment);
        ConsumerSingleObserver subscription = new ConsumerSingleObserver<>(successHandler, errorHandler);
        call.subscribe(subscription);
        fragment.registration = subscription;
    }
}
