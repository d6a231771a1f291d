package app.ui.util;

import io.reactivex.functions.Action;

/**
 * Completion action that does nothing; used where only the error of a request is handled.
 */
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public void run() {
    }
}
