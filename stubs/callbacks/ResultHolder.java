/*
 * Stand-in, not app code: a decompiled library cache whose last result the merged lambda
 * RoomMessageSender.run replaces; the app builds none.
 */
package callbacks;

import io.reactivex.Maybe;

import model.Payload;

public final class ResultHolder {
    public Maybe<Payload> result = Maybe.empty();
}
