/*
 * Empty callback, used as the denied branch of the location permission request.
 */
package app.chat.users;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
        // Intentionally does nothing.
    }
}
