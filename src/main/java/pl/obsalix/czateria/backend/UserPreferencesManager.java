/*
 * Loads the user's preferences once, caches them and returns them through a Single that delivers
 * on the main thread. For registered users it chains two API calls: first the mapping of
 * preference names to ids, then the user's values. If the second call reports failure, it may
 * regenerate the session id and retry once. Unregistered users get defaults without ids. The
 * finished UserPreferences is attached to the app state manager before it is emitted.
 */
package pl.obsalix.czateria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.backend.api.CzateriaApi;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.backend.state.app.AppSideStateManager;
import pl.obsalix.czateria.backend.state.app.AppState;

import timber.log.Timber;

public class UserPreferencesManager {
    private final CzateriaContentProvider contentProvider;

    private final AppSideStateManager stateManager;

    /**
     * Null until a load completes; hasPreferences and getPreferences use it as the cache.
     */
    public UserPreferences preferences;

    private final CzateriaApi api;

    UserPreferencesManager(final CzateriaContentProvider contentProvider,
                           final AppSideStateManager stateManager) {
        this.contentProvider = contentProvider;
        this.stateManager = stateManager;
        this.api = CzateriaApi.getInstance();
    }

    public final boolean hasPreferences() {
        return preferences != null;
    }

    /**
     * Single.create defers loadPreferences until subscription, so each subscriber that arrives
     * before the first load finishes starts its own request chain.
     */
    final Single<UserPreferences> getPreferences(final boolean tryRetry) {
        if (hasPreferences()) {
            return Single.just(preferences).observeOn(AndroidSchedulers.mainThread());
        }
        return Single.create((SingleOnSubscribe<UserPreferences>) emitter ->
                loadPreferences(tryRetry, emitter)).observeOn(AndroidSchedulers.mainThread());
    }

    private void loadPreferences(final boolean tryRetry,
                                 final SingleEmitter<UserPreferences> emitter) throws Exception {
        // Credentials must be set first, because the later calls need the username and session id.
        if (contentProvider.stateManager.state == null) {
            emitter.onError(new Exception("First set credentials"));
            return;
        }
        if (!contentProvider.isRegistered()) {
            // Defaults without preferenceIds, so the setters of these preferences never reach the
            // server.
            preferences = new UserPreferences();
            preferences.attachStateManager(stateManager);
            emitter.onSuccess(preferences);
            return;
        }
        api.apiService.getPreferencesIds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        idResponse -> onPreferenceIdsResponse(emitter, tryRetry, idResponse),
                        throwable -> onPreferenceIdsError(emitter, throwable));
    }

    private void onPreferenceIdsResponse(final SingleEmitter<UserPreferences> emitter,
                                         final boolean tryRetry,
                                         final ApiResponse idResponse) throws Exception {
        if (idResponse.getData() instanceof JsonArray) {
            final JsonArray array = idResponse.getData().getAsJsonArray();
            final HashMap<String, Integer> ids = new HashMap<>();
            // Each element must be an object with set_name and set_id; for example, {set_name:
            // "NICK_COLOUR", set_id: 3} adds NICK_COLOUR → 3.
            for (final JsonElement element : array) {
                final JsonObject obj = element.getAsJsonObject();
                ids.put(obj.get("set_name").getAsString(), obj.get("set_id").getAsInt());
            }
            final AppState state = contentProvider.stateManager.state;
            this.api.apiService.getUserPreferences(state.getUsername(), state.getSessionId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userResponse -> onPreferencesResponse(tryRetry, emitter, ids, userResponse),
                            throwable -> emitError(emitter, throwable));
        } else {
            emitter.onError(new Exception("SPUser preferences ids fetch error " + idResponse.getStatus()));
        }
    }

    private static void onPreferenceIdsError(final SingleEmitter<UserPreferences> emitter,
                                             final Throwable throwable) throws Exception {
        emitter.onError(throwable);
    }

    private void onPreferencesResponse(final boolean tryRetry,
                                       final SingleEmitter<UserPreferences> emitter,
                                       final HashMap<String, Integer> ids,
                                       final ApiResponse response) throws Exception {
        if (!response.isSuccess()) {
            // Only the first attempt retries: fetchPreferences calls getPreferences(false), so a
            // second failure becomes an error.
            if (tryRetry && contentProvider.isRegistered()) {
                Timber.e("Try regenerate sessionId because response status from preferences = %s", response.getStatus());
                contentProvider.regenerateSessionId(Constants.donosyRoom)
                        .subscribe(() -> fetchPreferences(emitter), emitter::onError);
            } else {
                emitter.onError(new Exception("SPUser preference fetch error " + response.getStatus()));
            }
            return;
        }
        // A JSON array in data yields default preferences; an object is mapped field by field
        // through the @Expose names.
        if (response.getData() instanceof JsonArray) {
            preferences = new UserPreferences();
        } else {
            preferences = Utils.gson.fromJson(response.getData(), UserPreferences.class);
        }
        // ids are set before attachStateManager, because attaching replays setters that call
        // updatePreference, which needs the ids.
        preferences.preferenceIds = ids;
        preferences.attachStateManager(stateManager);
        emitter.onSuccess(preferences);
    }

    /**
     * Runs the whole load again without retry and forwards its result to the original emitter. If
     * preferences were cached in the meantime, that cached value is returned.
     */
    private void fetchPreferences(final SingleEmitter<UserPreferences> emitter) throws Exception {
        getPreferences(false).subscribe(emitter::onSuccess, emitter::onError);
    }

    private static void emitError(final SingleEmitter<UserPreferences> emitter,
                                  final Throwable throwable) throws Exception {
        emitter.onError(throwable);
    }

}
