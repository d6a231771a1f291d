package app.chat.bridge;

import java.util.HashMap;

import config.HostConstants;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import timber.log.Timber;

/**
 * Second step of loading a registered user's preferences (after PreferenceIdsCallback has the
 * ids): the values come as an object keyed by the preference names (an empty array when the user
 * has stored none, which leaves the defaults). The preferences keep the ids for later saves, are
 * attached to the app state, kept in the provider and handed to the waiting emitter. A failed
 * status (a stale session) makes a registered user regenerate the session once and load again,
 * as the old generation's UserPreferencesManager does.
 */
public final class PreferencesResponseHandler implements io.reactivex.functions.Consumer {
    public final SessionProvider provider;
    public final boolean retryOnFailure;
    public final io.reactivex.SingleEmitter writer;
    public final HashMap<String, Integer> preferenceIds;

    public PreferencesResponseHandler(SessionProvider provider, boolean retryOnFailure, io.reactivex.SingleEmitter writer,
                                      HashMap<String, Integer> preferenceIds) {
        this.provider = provider;
        this.retryOnFailure = retryOnFailure;
        this.writer = writer;
        this.preferenceIds = preferenceIds;
    }

    @Override
    public final void accept(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        if (!response.isSuccess()) {
            if (retryOnFailure && provider.manager.isRegistered()) {
                Timber.e("Try regenerate sessionId because response status from preferences = %s", response.getStatus());
                provider.manager.regenerateSessionId(HostConstants.LOBBY).subscribe(
                        () -> new PreferencesLoader(provider, false).subscribe(writer), writer::onError);
            } else {
                writer.onError(new Exception("SPUser preference fetch error " + response.getStatus()));
            }
            return;
        }
        UserPreferences preferences;
        if (response.getData() instanceof com.google.gson.JsonArray) {
            preferences = new UserPreferences();
        } else {
            preferences = AppUtils.gson.fromJson(response.getData(), UserPreferences.class);
        }
        preferences.preferenceIds = preferenceIds;
        preferences.setAppState(provider.appState);
        provider.session = preferences;
        writer.onSuccess(preferences);
    }
}
