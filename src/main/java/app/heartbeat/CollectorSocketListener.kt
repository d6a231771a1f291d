package app.heartbeat

import androidx.appcompat.widget.l1_2
import app.ws.ClosedTask
import app.ws.WsSocketListener
import cj.i0_2
import cj.o0_2
import cj.p0_2
import java.util.Timer

class CollectorSocketListener(val client: CollectorSocket, val callback: WsSocketListener.Callback) : p0_2(0) {
    override fun J0(webSocket: o0_2, response: i0_2) {
        client.connected = true
        client.pingTimer = Timer()
        val task = PingTask(client)
        // First ping 25 s after opening, then every 50 s; each open installs a new timer.
        client.pingTimer?.schedule(task, 25_000, 50_000)

        val executor = this.callback.outer.executor
        executor.execute(l1_2(1, this.callback))
    }

    /**
     * Clearing connected makes send return false from here on.
     */
    override fun I0(webSocket: o0_2, code: Int, reason: String) {
        client.connected = false
        val executor = this.callback.outer.executor
        executor.execute(ClosedTask(this.callback, code, reason))
    }
}
