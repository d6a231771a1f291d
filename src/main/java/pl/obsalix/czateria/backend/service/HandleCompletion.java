package pl.obsalix.czateria.backend.service;

public final class HandleCompletion implements yf.f_2 {

    public final PrivManager owner;
    public final String username;

    public HandleCompletion(PrivManager privManager, String username) {
        this.owner = privManager;
        this.username = username;
    }

    @Override
    public final void a(yf.d_2 completableEmitter) {
        String username = this.username;
        owner.getPrivState(username).authorizePhotos();
        completableEmitter.onComplete();
    }
}
