package http;

import cj.b0_2;
import cj.i0_2;

import gj.j_2$c;

import java.io.IOException;

/**
 * A request that has been prepared for execution. It can be executed synchronously with
 * [execute], scheduled with [enqueue] and canceled with [cancel].
 */
public interface Call extends Cloneable {
    /** Returns the original request that initiated this call. */
    b0_2 request();

    /** Invokes the request immediately and blocks until the response is available. */
    i0_2 execute() throws IOException;

    /** Schedules the request; the outcome is reported to the given callback. */
    void enqueue(Callback responseCallback);

    /** Cancels the request, if possible. */
    void cancel();

    /** Returns true if [cancel] has been called. */
    boolean isCanceled();

    j_2$c timeout();

    /**
     * Factory for calls; newCall returns a gj.j_2, not a Call, so callers receive that type
     * directly.
     */
    interface Factory {
        gj.j_2 newCall(b0_2 request);
    }
}
