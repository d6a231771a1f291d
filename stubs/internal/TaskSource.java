/*
 * Stand-in, not app code: the callback of a decompiled library task that
 * TaskCallbackListener.onFailure reports to; the app builds none.
 */
package internal;

public final class TaskSource {

    public interface Callback {
        void onError(Exception exception);

        void finish();
    }

    private TaskSource() {
    }
}
