package appevents;

/**
 * Asks the open screens to close the app (BaseActivity disconnects and finishes the task).
 * exception names where it came from; restart, set by the no-argument form that the environment
 * switch posts, also ends the process 3 s later.
 */
public final class OutOfNetworkEvent {
    public final String exception;
    public final boolean restart;

    public OutOfNetworkEvent(String exception) {
        this.exception = exception;
        this.restart = false;
    }

    public OutOfNetworkEvent() {
        this.exception = null;
        this.restart = true;
    }
}
