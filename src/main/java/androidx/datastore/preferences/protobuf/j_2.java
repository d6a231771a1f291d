package androidx.datastore.preferences.protobuf;

import logging.Logger2;

/**
 * R8 lambda group of the app, error consumers that only log: id 6 for GifRepository's GIF index
 * (the GIF panel then stays empty until a later fetch).
 */
public final class j_2 implements io.reactivex.functions.Consumer<Throwable> {
    public final int id;

    public j_2(int id) {
        this.id = id;
    }

    @Override
    public void accept(Throwable error) {
        if (id == 6) {
            Logger2.log.error(error, "Can't fetch gifs");
        } else {
            Logger2.log.error(error, "request failed");
        }
    }
}
