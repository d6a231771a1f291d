/*
 * Thread factory that gives every thread it creates the same configured name and daemon flag.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public final boolean isDaemon;
    public final String name;

    public DaemonThreadFactory(String str, boolean z) {
        this.name = str;
        this.isDaemon = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        // Daemon threads do not keep the JVM alive, so with true they end when no other threads
        // remain.
        thread.setDaemon(this.isDaemon);
        return thread;
    }
}
