package pl.obsalix.czateria.backend.service;

/**
 * Responsible for loading rooms list.
 */
public final class RoomsListLoader2 implements Runnable {
    public final ChatServiceHandler service;

    public RoomsListLoader2(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Loads the rooms list; results go to RoomsGroupHandler, and errors go to a handler that
        // holds no reference to service.
        var service = this.service;
        io.reactivex.Single request = service.settings.czateriaService.getRoomsList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        io.reactivex.Single response = new io.reactivex.internal.operators.single.SingleObserveOn<>(request, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        response.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(new RoomsGroupHandler(service), new android.support.v4.media.session.a_2(11)));
    }
}
