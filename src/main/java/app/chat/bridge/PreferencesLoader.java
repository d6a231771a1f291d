/*
 * Emits the current user's preferences when subscribed. Without credentials it fails. A user
 * without a password gets default UserPreferences, cached in the provider and bound to the app
 * state. A registered user triggers the preference-ids request on the IO scheduler, and its result
 * is handled on the main thread by PreferenceIdsCallback.
 */
package app.chat.bridge;

public final class PreferencesLoader implements io.reactivex.SingleOnSubscribe {
    public final SessionProvider provider;
    public final boolean retryOnFailure;

    public PreferencesLoader(SessionProvider sessionProvider, boolean retryOnFailure) {
        this.provider = sessionProvider;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) {
        SessionProvider provider = this.provider;
        SessionManager sessionManager = provider.manager;
        // Checked first because isRegistered reads this state and would fail on null.
        if (sessionManager.appState.state == null) {
            emitter.onError(new Exception("First set credentials"));
            return;
        }
        if (!sessionManager.isRegistered()) {
            provider.session = new UserPreferences();
            provider.session.setAppState(provider.appState);
            emitter.onSuccess(provider.session);
            return;
        }

        io.reactivex.Single preferencesIdsSource = provider.config.api
        .getPreferencesIds()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        new io.reactivex.internal.operators.single.SingleObserveOn<>(preferencesIdsSource, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new PreferenceIdsCallback(provider, emitter, retryOnFailure),
                new com.google.firebase.crashlytics.internal.b_2(5, emitter));
    }
}
