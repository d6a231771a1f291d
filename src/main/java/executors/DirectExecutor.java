package executors;

import java.util.concurrent.Executor;

/**
 * Executor implementation which runs task in same thread in which
 * execute method was called.
 */
public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable command) {
        // Runs on the caller's thread, so anything the task throws reaches the caller.
        command.run();
    }
}
