/*
 * TimerTask that, on each run, logs a debug ping and sends a new AliveMessage through the given
 * CollectorSocket.
 */
package app.heartbeat;

import java.util.TimerTask;

import debug.DebugLog;
import app.analytics2.AliveMessage;

public final class PingTask extends TimerTask {
    public final CollectorSocket callback;

    public PingTask(CollectorSocket callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        DebugLog.debug("ping");
        callback.send(new AliveMessage());
    }
}
