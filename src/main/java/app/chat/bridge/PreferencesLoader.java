package app.chat.bridge;

public final class PreferencesLoader implements yf.y_2 {
    public final SessionProvider provider;
    public final boolean retryOnFailure;

    public PreferencesLoader(SessionProvider sessionProvider, boolean retryOnFailure) {
        this.provider = sessionProvider;
        this.retryOnFailure = retryOnFailure;
    }

    /**
     * Fails when no credentials are set. Unregistered users get default preferences with no server
     * call. Registered users fetch preference ids first, and PreferenceIdsCallback continues from
     * there.
     */
    @Override
    public final void b(ng.a_2.a_3 emitter) {
        SessionProvider provider = this.provider;
        SessionManager sessionManager = provider.manager;
        if (sessionManager.appState.credentials == null) {
            emitter.a(new Exception("First set credentials"));
            return;
        }
        if (!sessionManager.isRegistered()) {
            provider.session = new UserPreferences();
            provider.session.setAppState(provider.appState);
            emitter.b(provider.session);
            return;
        }

        ng.k_2 preferencesIdsSource = provider.config.api
        .getPreferencesIds()
        .h(wg.a_2.b);
        new ng.i_2<>(preferencesIdsSource, zf.a_2.a())
        .f(new PreferenceIdsCallback(provider, emitter, retryOnFailure),
                new com.google.firebase.crashlytics.internal.b_2(5, emitter));
    }
}
