package androidx.appcompat.widget;

import io.reactivex.functions.Consumer;
import logging.Logger2;

/**
 * R8 merged lambda class of the app; the body is selected by kind. Kind 7 is the error consumer
 * the app subscribes with where nothing but a log line is wanted.
 */
public final class i0_2 implements Consumer<Throwable> {
    public final int kind;

    public i0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        switch (kind) {
            default:
                Logger2.logError(throwable);
                break;
        }
    }
}
