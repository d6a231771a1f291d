package messagingsync;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the push library's internal topics subscriber, which a decompiled success
 * listener (app.support.CaptchaHandler) names: the queue of pending topic operations and the
 * flag that keeps a second sync from being scheduled. The push service is not rebuilt; nothing in
 * the app creates one.
 */
public final class MessagingSyncTask {
    public final Queue<String> pendingQueue = new ArrayDeque<>();
    public boolean syncScheduled;

    public synchronized void scheduleSync(long delaySeconds) {
        syncScheduled = true;
    }
}
