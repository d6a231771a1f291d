package http;

import cj.i0_2;
import cj.l0_2;

/** Ignores every event it receives. */
public final class NoopEventListener {
    public static final NoopEventListener INSTANCE = new NoopEventListener();

    /**
     * Both arguments are ignored, so null values are accepted here.
     */
    public final void onEvent(l0_2 event, i0_2 response) {}
}
