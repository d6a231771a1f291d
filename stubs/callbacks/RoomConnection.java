/*
 * Stand-in, not app code: a decompiled library connection whose cached result the merged lambda
 * FetchErrorHandler resets; the app builds none.
 */
package callbacks;

import io.reactivex.Maybe;

public final class RoomConnection {
    public Maybe<ConnectResult> cachedResult = Maybe.empty();
}
