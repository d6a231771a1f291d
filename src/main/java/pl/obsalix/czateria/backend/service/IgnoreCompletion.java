package pl.obsalix.czateria.backend.service;

public final class IgnoreCompletion implements yf.f_2 {
    public final PrivManager owner;
    public final String username;

    public IgnoreCompletion(PrivManager privManager, String str) {
        owner = privManager;
        username = str;
    }

    @Override
    public final void a(yf.d_2 completableEmitter) {
        String username = this.username;
        owner.removePrivState(username);
        completableEmitter.onComplete();
    }
}
