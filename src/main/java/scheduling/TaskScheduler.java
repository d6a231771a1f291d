package scheduling;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs submitted tasks on the main thread, in order. Callbacks from a WebView's JavaScript bridge
 * arrive on another thread; the payment task reads the main-thread singletons.
 */
public final class TaskScheduler {
    private static TaskScheduler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void submit(Runnable task) {
        handler.post(task);
    }
}
