/*
 * Handles the reply to the preference-ids request. An array reply becomes a map from preference
 * name to server id. The current user's preference values are then requested with the username and
 * session id from the app state. That request runs on the IO scheduler, and its result arrives on
 * the main thread at PreferencesResponseHandler together with the map, the retry flag and the same
 * emitter. Any other reply fails the emitter with the server's message.
 */
package app.chat.bridge;

import java.util.HashMap;

import app.api.ApiClient;

import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.backend.state.app.AppState;

public final class PreferenceIdsCallback implements io.reactivex.functions.Consumer {

    public final SessionProvider provider;
    public final io.reactivex.SingleEmitter writer;
    public final boolean retryOnFailure;

    public PreferenceIdsCallback(SessionProvider sessionProvider, io.reactivex.SingleEmitter writer, boolean retryOnFailure) {
        this.provider = sessionProvider;
        this.writer = writer;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final void accept(Object obj) {
        ApiResponse response = (ApiResponse) obj;

        // Anything other than a JSON array in data, such as an object or null, skips to the error
        // at the end.
        if (response.getData() instanceof com.google.gson.JsonArray) {
            // Decode preference ids from response
            com.google.gson.JsonArray idsArray = response.getData().getAsJsonArray();
            HashMap<String, Integer> preferenceIds = new HashMap<>();
            for (com.google.gson.JsonElement element : idsArray) {
                com.google.gson.JsonObject map = element.getAsJsonObject();

                // Each element must hold set_name and set_id; a missing key yields null and a
                // NullPointerException from accept. A repeated name keeps the last id, e.g. two
                // NICK_COLOUR entries with ids 3 and 5 leave 5.
                String key = ((com.google.gson.JsonPrimitive) map.get("set_name")).getAsString();
                Integer value = ((com.google.gson.JsonPrimitive) map.get("set_id")).getAsInt();

                preferenceIds.put(key, value);
            }

            SessionProvider sessionProvider = provider;
            AppState activeCredentials = sessionProvider.manager.appState.state;
            ApiClient config = sessionProvider.config;
            io.reactivex.Single userPreferencesSource = config.api.getUserPreferences(activeCredentials.getUsername(), activeCredentials.getSessionId()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            io.reactivex.Single observedSource = new io.reactivex.internal.operators.single.SingleObserveOn<>(userPreferencesSource, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            observedSource.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(new PreferencesResponseHandler(sessionProvider, retryOnFailure, writer, preferenceIds),
                    new com.google.firebase.crashlytics.internal.concurrency.g_2(4, writer)));
            return;
        }
        writer.onError(new Exception("SPUser preferences ids fetch error " + response.getMsg()));

    }
}
