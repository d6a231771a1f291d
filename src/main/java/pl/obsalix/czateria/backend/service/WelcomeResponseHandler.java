/*
 * Stores a successful string response at pendingKeys[index] and completes the emitter. Any other
 * response ends the emitter with an error carrying its status and text.
 */
package pl.obsalix.czateria.backend.service;

import pl.obsalix.czateria.backend.api.response.ApiResponse;

public final class WelcomeResponseHandler implements io.reactivex.functions.Consumer {
    public final ChatServiceHandler service;
    public final int index;
    public final io.reactivex.CompletableEmitter callback;

    public WelcomeResponseHandler(ChatServiceHandler service, int index, io.reactivex.CompletableEmitter callback) {
        this.service = service;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void accept(Object arg0) {
        var response = (ApiResponse) arg0;
        // The data must be a JSON string primitive. A number, boolean, object or array fails even
        // when isSuccess is true.
        if (response.isSuccess() && response.getData().isJsonPrimitive() && response.getData().getAsJsonPrimitive().isString()) {
            // index must lie within pendingKeys, or this store throws. The value is stored before
            // onComplete, so it is in place when completion fires.
            service.pendingKeys[index] = response.getData().getAsString();
            callback.onComplete();
        } else {
            callback.onError(new Exception("Bad response " + response.getStatus() + " " + response.toString()));
        }
    }
}
