package app.registry;



import viewmodel.AccountViewModel;
import io.reactivex.CompletableEmitter;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import logging.Logger2;
import app.login.FinishWithResultAction;
import app.login.GuestLoginFragment;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.Completable;
import pl.obsalix.czateria.util.DateUtils;

import java.time.LocalDate;


import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.response.MapResponse;

/**
 * accept uses variant 2 for the error path and any other value for the login response; the String
 * constructor sets 4. (The merged class also held pieces of Firebase's data transport, component
 * registry and remote config, which nothing of the app calls.)
 */
public final class EventLoader implements Consumer {
    // Selects which callback this instance performs in accept().
    public final int variant;
    public final Object first;
    public final Object second;

    public EventLoader(GuestLoginFragment iapVM, String str) {
        this.variant = 4;
        this.second = iapVM;
        this.first = str;
    }

    public EventLoader(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            // The loading state is cleared before the error reaches the emitter.
            case 2:
                ((SessionManager) obj3).appState.clearState(false);
                ((CompletableEmitter) obj2).onError((Throwable) obj);
                return;
            default:
                GuestLoginFragment iapVM = (GuestLoginFragment) obj2;
                String str = (String) obj3;
                MapResponse mapResponse = (MapResponse) obj;
                LocalDate referenceDate = GuestLoginFragment.START_DATE;
                Object[] args = {mapResponse};
                Logger2.Sink sink = Logger2.log;
                sink.debug("login success: %s", args);
                AccountViewModel mapState = new AccountViewModel(mapResponse);
                iapVM.binding.setViewModel(mapState);
                String nick = mapState.nick;
                // The nick the server gave (a random one when asked for) is shown and kept as the
                // user's.
                if (nick != null) {
                    iapVM.binding.passwordInput.setText(nick);
                    str = nick;
                }
                if (mapState.status == AccountViewModel.LoginStatus.STATUS_SUCCESS) {
                    String str2 = mapState.login;
                    String str3 = mapState.timestamp;
                    CzateriaApplication czateriaApplication = CzateriaApplication.instance;
                    sink.debug("loginSuccess: %s", str3);
                    CompositeDisposable disposables = iapVM.disposables;
                    AppUtils.checkMainThread();
                    // Logs in with that nick, the session id and the token from the response.
                    Completable login = SessionManager.instance.setActiveCredentials(str, str2, null, mapState.token, DateUtils.parseTimestamp(str3), czateriaApplication);
                    FinishWithResultAction finishAction = new FinishWithResultAction(iapVM, str2, str);
                    com.google.firebase.crashlytics.internal.concurrency.d_2 errorHandler = new com.google.firebase.crashlytics.internal.concurrency.d_2(5, iapVM);
                    CallbackCompletableObserver resultCallback = new CallbackCompletableObserver(errorHandler, finishAction);
                    login.subscribe(resultCallback);
                    // Added to the view model's disposables so the pending login can be disposed
                    // with it.
                    disposables.add(resultCallback);
                } else {
                    iapVM.captchaFragment.loadCaptcha();
                }
                // The submit button is re-enabled on both success and failure.
                iapVM.binding.submitButton.setEnabled(true);
                return;
        }
    }
}
