package app.callbacks;

import io.reactivex.functions.Consumer;
import logging.Logger2;

import pl.obsalix.czateria.backend.api.response.ApiResponse;

/**
 * Result of saving one user preference on the server. (The merged class also held pieces of
 * Firebase's component registry, its in-app messaging and Byte Buddy, which nothing of the app
 * calls.)
 */
public final class PreferenceTask implements Consumer {

    @Override
    public void accept(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // Only failures are logged. A successful response is silent.
        if (!apiResponse.isSuccess()) {
            Object[] objArr = {apiResponse.getStatus()};
            Logger2.log.warn("Can't update preference because state %s", objArr);
        }
    }
}
