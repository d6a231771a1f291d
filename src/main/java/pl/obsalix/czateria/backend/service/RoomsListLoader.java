package pl.obsalix.czateria.backend.service;

import app.callbacks.ResponseCallback;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;

/**
 * Fetches the rooms list on the secondary scheduler and delivers the result on the main thread.
 * Both outcomes are handed the emitter so the completion always finishes.
 */
public final class RoomsListLoader implements CompletableOnSubscribe {

    public final ChatServiceHandler service;

    public RoomsListLoader(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter requestData) {
        new SingleObserveOn<>(service.settings.czateriaService.getRoomsList().subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver<>(new ResponseCallback(3, service, requestData), new com.google.firebase.crashlytics.b_2(3, requestData)));
    }
}
