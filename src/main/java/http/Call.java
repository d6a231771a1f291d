package http;

import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

import java.io.IOException;

/**
 * A request that has been prepared for execution. It can be executed synchronously with
 * [execute], scheduled with [enqueue] and canceled with [cancel].
 */
public interface Call extends Cloneable {
    /** Returns the original request that initiated this call. */
    Request request();

    /** Invokes the request immediately and blocks until the response is available. */
    Response execute() throws IOException;

    /** Schedules the request; the outcome is reported to the given callback. */
    void enqueue(Callback responseCallback);

    /** Cancels the request, if possible. */
    void cancel();

    /** Returns true if [cancel] has been called. */
    boolean isCanceled();

    Timeout timeout();

    /**
     * Factory for calls; newCall returns a gj.j_2, not a Call, so callers receive that type
     * directly.
     */
    interface Factory {
        okhttp3.internal.connection.RealCall newCall(Request request);
    }
}
