/*
 * A plan step that has already failed. It is never ready, and both of its outcomes carry the same
 * throwable, so RetryingCall rethrows that throwable on its first visit. Asking it for a response,
 * or to cancel or retry, throws IllegalStateException, since a failed step should not reach those
 * paths.
 */
package app.net.call;

import okhttp3.internal.connection.RealConnection;

public final class FailedState implements Plan.Step {

    public final Plan.Outcome failure;

    public FailedState(Throwable throwable) {
        this.failure = new Plan.Outcome(this, null, throwable, 2);
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final RealConnection response() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final Plan.Outcome outcome() {
        return failure;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final Plan.Step retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final Plan.Outcome fallbackOutcome() {
        return failure;
    }

}
