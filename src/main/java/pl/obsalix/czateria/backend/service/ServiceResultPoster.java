package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import results.RequestResult;
import tasks.PendingTask;
import tasks.TaskListener;

/**
 * Moves the completion handling onto the service's handler through post, so FailureNotifier never
 * runs on the completing thread. The task must be a RequestResult.
 */
public final class ServiceResultPoster implements TaskListener {
    public final ChatServiceHandler service;
    public final ValueConsumer consumer;
    public final RoomConnection connection;

    public ServiceResultPoster(ChatServiceHandler service, ValueConsumer consumer, RoomConnection connection) {
        this.service = service;
        this.consumer = consumer;
        this.connection = connection;
    }
    @Override
    public final void onComplete(PendingTask future) {
        RequestResult res = (RequestResult) future;
        service.post(new FailureNotifier(service, res, consumer, connection));
    }
}
