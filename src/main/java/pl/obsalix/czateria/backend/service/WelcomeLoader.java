package pl.obsalix.czateria.backend.service;

public final class WelcomeLoader implements yf.e_2 {
    public final int userId;
    public final ChatServiceHandler service;

    public WelcomeLoader(ChatServiceHandler service, int userId) {
        this.service = service;
        this.userId = userId;
    }

    /**
     * userId also serves as the index into pendingKeys, so it must be within that array's bounds.
     */
    @Override
    public final void a(ig.b_2.a_2 callback) {
        var service = this.service;
        ng.k_2 request = service.settings.api.gerUserWelcome(userId)
                .h(wg.a_2.b);
        yf.w_2 response = new ng.i_2<>(request, zf.a_2.a());
        // Both outcomes end in the given callback: success through WelcomeResponseHandler, failure
        // through the error branch.
        response.c(new hg.j_2<>(new WelcomeResponseHandler(service, userId, callback),
                new com.google.firebase.crashlytics.b_2(3, callback)));
    }
}
