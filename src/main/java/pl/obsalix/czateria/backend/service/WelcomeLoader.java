/*
 * Completable source for a user's welcome. On subscribe it requests the welcome for userId on the
 * IO scheduler and observes the result on the main thread. It hands the response to
 * WelcomeResponseHandler with the same emitter, and a request error goes to the emitter's onError.
 */
package pl.obsalix.czateria.backend.service;

public final class WelcomeLoader implements io.reactivex.CompletableOnSubscribe {
    public final int userId;
    public final ChatServiceHandler service;

    public WelcomeLoader(ChatServiceHandler service, int userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter callback) {
        var service = this.service;
        io.reactivex.Single request = service.settings.czateriaApi.gerUserWelcome(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        io.reactivex.Single response = new io.reactivex.internal.operators.single.SingleObserveOn<>(request, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // userId doubles as the slot index in pendingKeys where WelcomeResponseHandler stores the
        // result.
        response.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(new WelcomeResponseHandler(service, userId, callback),
                callback::onError));
    }
}
