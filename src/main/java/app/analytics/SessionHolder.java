/*
 * Wraps a TypedItem as the session; the item must be a TrackedMessage or the cast throws
 * ClassCastException.
 */
package app.analytics;

import app.analytics2.TrackedMessage;
import app.model.TypedItem;

public final class SessionHolder {
    public final TrackedMessage session;

    public SessionHolder(TypedItem type) {
        session = (TrackedMessage) type;
        type.getType();
        System.currentTimeMillis();
    }
}
