package pl.obsalix.czateria.backend.service;

/**
 * Responsible for loading rooms list.
 */
public final class RoomsListLoader2 implements Runnable {
    public final ChatServiceHandler service;

    public RoomsListLoader2(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Loads the rooms list; results go to RoomsGroupHandler, and errors go to a handler that
        // holds no reference to service.
        var service = this.service;
        ng.k_2 request = service.settings.roomsApi.getRoomsList()
                .h(wg.a_2.b);
        yf.w_2 response = new ng.i_2<>(request, zf.a_2.a());
        response.c(new hg.j_2<>(new RoomsGroupHandler(service), new android.support.v4.media.session.a_2(11)));
    }
}
