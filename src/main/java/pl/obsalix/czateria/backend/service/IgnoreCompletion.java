/*
 * On each subscribe, removes the priv state for the given username from the manager, then
 * completes at once; every subscription repeats the removal.
 */
package pl.obsalix.czateria.backend.service;

public final class IgnoreCompletion implements io.reactivex.CompletableSource {
    public final PrivManager owner;
    public final String username;

    public IgnoreCompletion(PrivManager privManager, String str) {
        owner = privManager;
        username = str;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableObserver completableEmitter) {
        String username = this.username;
        owner.removePrivState(username);
        completableEmitter.onComplete();
    }
}
