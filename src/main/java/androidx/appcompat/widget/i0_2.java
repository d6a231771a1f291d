package androidx.appcompat.widget;

import logging.Logger2;

/**
 * R8 lambda group of the app, passed where a request to the chat service is sent and only a
 * failure needs handling (id 7: the failure is logged).
 */
public final class i0_2 implements io.reactivex.functions.Consumer<Throwable> {
    public final int id;

    public i0_2(int id) {
        this.id = id;
    }

    @Override
    public void accept(Throwable error) {
        Logger2.log.error(error, "service request failed");
    }
}
