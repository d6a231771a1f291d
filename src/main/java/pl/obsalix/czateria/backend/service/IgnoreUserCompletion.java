/*
 * On subscribe, sets the stored ignore flag for the user in the friend and enemy state, then
 * completes. requestIgnoreState chains it after the server request, so the ignored set changes
 * only once that request has succeeded.
 */
package pl.obsalix.czateria.backend.service;

public final class IgnoreUserCompletion implements io.reactivex.CompletableSource {
    public final FriendsEnemiesState owner;
    public final String username;
    public final boolean ignored;

    public IgnoreUserCompletion(FriendsEnemiesState friendsEnemiesState, String str, boolean z) {
        this.owner = friendsEnemiesState;
        this.username = str;
        this.ignored = z;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableObserver completableEmitter) {
        String username = this.username;
        boolean ignored = this.ignored;
        owner.setIgnoredPriv(username, ignored);
        completableEmitter.onComplete();
    }
}
