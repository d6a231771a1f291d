/*
 * Gets a connection by working through the Transmitter's pending plan steps. A step that is not
 * ready yields an outcome. That outcome either throws its throwable or pushes a follow-up step to
 * the front of the queue, and the follow-up is tried next. IOExceptions are gathered into the
 * first one, and the loop goes on while shouldRetry allows it. After cancellation the loop throws
 * "Canceled". exchange hands back the transmitter itself as the plan.
 */
package app.net.call;

import kotlin.ExceptionsKt;

import okhttp3.internal.connection.RealConnection;

import java.io.IOException;

public final class RetryingCall implements ExchangeSource {

    public final Transmitter state;

    public RetryingCall(Transmitter state) {
        this.state = state;
    }

    // Tries the pending steps one after another until one yields a response or the call is canceled.
    @Override
    public final RealConnection response() {
        try {
            Transmitter state = this.state;
            IOException firstFailure = null;
            while (!state.cancelState.canceled) {
                try {
                    Plan.Step step = state.nextStep();
                    if (!step.isReady()) {
                        Plan.Outcome outcome = step.outcome();
                        // If the fallback is empty too, control falls through to step.response()
                        // on a step that is not ready.
                        if (outcome.next == null && outcome.throwable == null) {
                            outcome = step.fallbackOutcome();
                        }
                        Plan.Step next = outcome.next;
                        Throwable throwable = outcome.throwable;
                        if (throwable != null) {
                            // A throwable that is not an IOException skips the inner catch and is
                            // rethrown by the outer catch.
                            throw throwable;
                        }
                        if (next != null) {
                            // Try the follow-up step first
                            state.pending.addFirst(next);
                            continue;
                        }
                    }
                    return step.response();
                } catch (IOException ex) {
                    // For failures A, B and C, A is the one thrown, carrying B and C as suppressed
                    // exceptions.
                    if (firstFailure == null) {
                        firstFailure = ex;
                    } else {
                        ExceptionsKt.addSuppressed(firstFailure, ex);
                    }
                    if (!state.shouldRetry(null)) {
                        throw firstFailure;
                    }
                }
            }
            throw new IOException("Canceled");
        } catch (Throwable thrown) {
            // This catch also receives the IOExceptions thrown above and rethrows them unchanged.
            // sneakyThrow lets checked exceptions leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Plan exchange() {
        return this.state;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is never checked at runtime. The RuntimeException return
        // type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
