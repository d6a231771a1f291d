/*
 * Opens an OkHttp WebSocket to a fixed collector URL during construction and sends TypedItem
 * objects as Gson JSON. CollectorSocketListener sets and clears connected and pingTimer as the
 * socket opens, closes or fails, and send does nothing until connected is true.
 */
package app.heartbeat

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.ws.WsSocketListener
import app.debug.DebugLog
import java.util.Timer
import app.model.TypedItem

class CollectorSocket(callback: WsSocketListener.Callback) {
    val httpClient: Gson
    val webSocket: WebSocket
    var connected: Boolean = false
    var pingTimer: Timer? = null

    init {
        val gsonBuilder = GsonBuilder()
        // Characters such as < and > are written as-is rather than as unicode escapes.
        gsonBuilder.disableHtmlEscaping()
        this.httpClient = gsonBuilder.create()
        DebugLog.log("constructor")

        val client = OkHttpClient.Builder().build()
        val request = Request.Builder().url("wss://collector.example:443/collector").build()
        val listener = CollectorSocketListener(this, callback)
        // newWebSocket checks the request and protocols and starts the upgrade handshake.
        this.webSocket = client.newWebSocket(request, listener)
    }

    fun send(rsp: TypedItem): Boolean {
        val msg = this.httpClient.toJson(rsp)
        // Stays false when disconnected or when the socket refuses the message, so the caller gets
        // false and nothing is logged.
        var status = false
        if (this.connected) {
            // Queued unless the socket is closing; over 16 MiB queued closes it with 1001
            status = webSocket.send(msg)
        }
        if (status) {
            DebugLog.log("send: %s", msg)
        }
        return status
    }
}
