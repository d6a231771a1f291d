/*
 * Runnable that logs the closing code and reason and then calls handleClosed on the listener's
 * client, just as ClosedTask does.
 */
package app.ws;

import debug.DebugLog;

public final class ClosingTask implements Runnable {

    public final WebSocketClient.Listener listener;
    public final int code;
    public final String reason;

    public ClosingTask(WebSocketClient.Listener listener, int code, String reason) {
        this.listener = listener;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final void run() {
        DebugLog.log("ws:onClosing: " + this.code + " / " + this.reason);
        // The client is marked closed already at the closing stage. So handleClosed can run twice
        // if both tasks run for one connection.
        this.listener.client.handleClosed();
    }
}
