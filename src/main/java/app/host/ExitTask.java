/*
 * Runnable that ends the whole process with exit status 0.
 */
package app.host;

public final class ExitTask implements Runnable {
    @Override
    public final void run() {
        boolean resumed = BaseActivity.isResumed;
        System.exit(0);
    }
}
