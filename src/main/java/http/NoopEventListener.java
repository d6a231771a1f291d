/*
 * Offers one shared INSTANCE whose onEvent takes an event and a response and has an empty body.
 */
package http;

import okhttp3.Response;
import okhttp3.EventListener;
/** Ignores every event it receives. */
public final class NoopEventListener {
    public static final NoopEventListener INSTANCE = new NoopEventListener();

    public final void onEvent(EventListener event, Response response) {}
}
