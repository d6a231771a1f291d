package pl.obsalix.czateria.backend.service;

public final class IgnoreUserCompletion implements yf.f_2 {
    public final FriendsEnemiesState owner;
    public final String username;
    public final boolean ignored;

    public IgnoreUserCompletion(FriendsEnemiesState friendsEnemiesState, String str, boolean z) {
        this.owner = friendsEnemiesState;
        this.username = str;
        this.ignored = z;
    }

    @Override
    public final void a(yf.d_2 completableEmitter) {
        String username = this.username;
        boolean ignored = this.ignored;
        owner.setIgnoredPriv(username, ignored);
        completableEmitter.onComplete();
    }
}
