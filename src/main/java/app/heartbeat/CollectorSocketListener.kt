/*
 * Tracks the lifecycle of a CollectorSocket. On open it marks the socket connected and starts a
 * timer that runs PingTask. On close or failure it clears the flag and stops the timer. In each
 * case it then hands a task for the callback to callback.outer.executor, and a failure is reported
 * like a close with code 1006.
 */
package app.heartbeat

import androidx.appcompat.widget.l1_2
import app.ws.ClosedTask
import app.ws.WsSocketListener
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.Timer

class CollectorSocketListener(val client: CollectorSocket, val callback: WsSocketListener.Callback) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        client.connected = true
        client.pingTimer = Timer()
        val task = PingTask(client)
        // The first PingTask runs 25 seconds after opening, then every 50 seconds.
        client.pingTimer?.schedule(task, 25_000, 50_000)

        val executor = this.callback.outer.executor
        executor.execute(l1_2(1, this.callback))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        client.connected = false
        client.pingTimer?.cancel()
        // A cancelled Timer cannot take new tasks, so it is dropped and a later onOpen creates a
        // fresh one.
        client.pingTimer = null
        val executor = this.callback.outer.executor
        executor.execute(ClosedTask(this.callback, code, reason))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        client.connected = false
        client.pingTimer?.cancel()
        // Same cleanup as onClosed, so either path leaves the socket disconnected with no timer
        // running.
        client.pingTimer = null
        val executor = this.callback.outer.executor
        // 1006: abnormal closure, the connection was lost without a close frame.
        executor.execute(ClosedTask(this.callback, 1006, t.message ?: ""))
    }
}
