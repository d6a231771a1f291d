/*
 * On each subscribe, marks photos as authorized in the priv with the given username, then
 * completes. The priv must exist, since its state is used without a null check.
 */
package pl.obsalix.czateria.backend.service;

public final class HandleCompletion implements io.reactivex.CompletableSource {

    public final PrivManager owner;
    public final String username;

    public HandleCompletion(PrivManager privManager, String username) {
        this.owner = privManager;
        this.username = username;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableObserver completableEmitter) {
        String username = this.username;
        owner.getPrivState(username).authorizePhotos();
        completableEmitter.onComplete();
    }
}
