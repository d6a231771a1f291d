/*
 * Runnable that logs the close code and reason and then calls handleClosed on the listener's
 * client. This leads to the same handleClosed call that ClosingTask makes.
 */
package app.ws;

import debug.DebugLog;

public final class ClosedTask implements Runnable {

    public final WebSocketClient.Listener listener;
    public final int code;
    public final String reason;

    public ClosedTask(WebSocketClient.Listener listener, int code, String reason) {
        this.listener = listener;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final void run() {
        DebugLog.log("ws:onClosed: " + this.code + " / " + this.reason);
        // Only code and reason differ from a ClosingTask run. Either task reaching this call does
        // the same client cleanup.
        this.listener.client.handleClosed();
    }
}
