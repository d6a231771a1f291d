package androidx.appcompat.app;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import errors.ErrorLogger;

/**
 * R8 lambda group of error consumers. kind picks the call site:
 * 3: GifPanel's GIF list load failed; no network and timeouts are expected there and only logged.
 * 10: FriendEnemyFragment's request for the friend and enemy lists failed.
 */
public final class p_2 implements io.reactivex.functions.Consumer<Throwable> {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 3:
                ErrorLogger.report(error, "Can't fetch gifs data", UnknownHostException.class, SocketTimeoutException.class);
                return;
            case 10:
                ErrorLogger.report(error, "Can't request the friend and enemy lists");
                return;
            default:
                throw new IllegalStateException("no consumer of kind " + kind);
        }
    }
}
