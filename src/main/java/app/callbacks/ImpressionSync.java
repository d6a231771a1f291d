/*
 * Holds two untyped references whose types depend on the entry point. apply treats them as a
 * RoomConnection and a Request and turns a StateRecord into a Completable. run treats them as an
 * ImpressionStore and an ImpressionList and caches the list.
 */
package app.callbacks;

import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import app.listeners.CompletableMapper;
import app.proto.ImpressionList;
import io.reactivex.Maybe;
import app.requests.Request;

public final class ImpressionSync implements Action, Function {
    public final Object repository;
    public final Object request;

    public ImpressionSync(Object obj, Object obj2) {
        repository = obj;
        request = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        RoomConnection roomConnection = (RoomConnection) repository;
        Request pendingRequest = (Request) request;
        StateRecord stateRecord = (StateRecord) obj;
        // Throws NullPointerException at this point if repository is null, before the chain is
        // built.
        roomConnection.getClass();
        // Looks up the request key with the connection's current value. If CallbackDispatcher
        // rejects the result, the current value is used instead, and RecordMapper and
        // CompletableMapper then produce the returned Completable.
        return Maybe.just(stateRecord.lookup(pendingRequest.getKey(), roomConnection.currentValue())).filter(new CallbackDispatcher(roomConnection, pendingRequest)).switchIfEmpty(Maybe.just(roomConnection.currentValue()))
                .map(new RecordMapper(1, stateRecord, pendingRequest)).flatMapCompletable(new CompletableMapper(3, roomConnection));
    }

    @Override
    public final void run() {
        ImpressionStore impressionStore = (ImpressionStore) repository;
        ImpressionList impressionList = (ImpressionList) request;
        impressionStore.getClass();
        // Replaces the cache with a Maybe that emits this list to each later subscriber.
        impressionStore.cachedImpressions = Maybe.just(impressionList);
    }
}
