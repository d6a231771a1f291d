package pl.obsalix.czateria.backend.service;

import app.callbacks.ResponseCallback;
import completions.CreatedCompletion;
import util.lazy.Singletons;
import observers.Subscription;
import reactive.CompletionSource;
import scheduling.TaskScheduler;
import singles.DeliverOnSingle;

/**
 * Fetches the rooms list on the secondary scheduler and delivers the result on the main thread.
 * Both outcomes are handed the emitter so the completion always finishes.
 */
public final class RoomsListLoader implements CompletionSource {

    public final ChatServiceHandler service;

    public RoomsListLoader(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final void subscribe(CreatedCompletion.Emitter requestData) {
        new DeliverOnSingle<>(service.settings.api.getRoomsList().runOn(Singletons.secondary), TaskScheduler.main()).subscribe(new Subscription<>(new ResponseCallback(3, service, requestData), new com.google.firebase.crashlytics.b_2(3, requestData)));
    }
}
