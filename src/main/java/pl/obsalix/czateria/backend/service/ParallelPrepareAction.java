/*
 * Completes the observer once two WelcomeLoader tasks, for index 0 and index 1, have both
 * finished; mergeWith subscribes to the two together. A slot of handler.pendingKeys that is
 * already non-null is replaced by an empty Completable that completes at once, so only missing
 * keys are loaded. An error from either task ends the merged Completable with that error.
 */
package pl.obsalix.czateria.backend.service;


public final class ParallelPrepareAction implements io.reactivex.CompletableSource {
    public final ChatServiceHandler handler;

    public ParallelPrepareAction(ChatServiceHandler handler) {
        this.handler = handler;
    }

    @Override public final void subscribe(io.reactivex.CompletableObserver callback) {

        final io.reactivex.Completable isGenderedTask, isTermsListedTask;
        if (handler.pendingKeys[0] != null) {
            isGenderedTask = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
        } else {
            isGenderedTask = new io.reactivex.internal.operators.completable.CompletableCreate(new WelcomeLoader(handler, 0));
        }

        if (handler.pendingKeys[1] != null) {
            isTermsListedTask = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
        } else {
            isTermsListedTask = new io.reactivex.internal.operators.completable.CompletableCreate(new WelcomeLoader(handler, 1));
        }

        io.reactivex.Completable task = isGenderedTask.mergeWith(isTermsListedTask);
        task.subscribe(callback);
    }
}
