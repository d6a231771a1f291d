package app.heartbeat

import cj.a0_2
import cj.b0_2
import cj.p_2
import cj.z_2
import com.google.android.gms.internal.ads.kl_2
import com.google.firebase.crashlytics.internal.concurrency.g_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.ws.WsSocketListener
import app.debug.DebugLog
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import java.util.Timer
import sj.f_2
import app.model.TypedItem

/**
 * The constructor starts the handshake asynchronously, so connected stays false until the
 * listener's open callback sets it.
 */
class CollectorSocket(callback: WsSocketListener.Callback) {
    val httpClient: Gson
    val webSocket: f_2
    var connected: Boolean = false
    var pingTimer: Timer? = null

    init {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.disableHtmlEscaping()
        this.httpClient = gsonBuilder.create()
        DebugLog.log("constructor")

        val clientBuilder = z_2.a_2()
        val client = z_2(clientBuilder)
        val requestBuilder = b0_2.a_2()
        requestBuilder.c("wss://collector.example:443/collector")
        val request = b0_2(requestBuilder)
        val listener = CollectorSocketListener(this, callback)
        val random: Random = Random()
        val webSocket = f_2(client.C, request, listener, random, 0,
            client.A, client.z)
        this.webSocket = webSocket

        // The extensions header is added by this code below, so a caller-supplied one fails the
        // socket instead of connecting.
        val err = "Sec-WebSocket-Extensions"
        val reqH = request.c.b(err)
        if (reqH != null) {
            f_2.h(webSocket, ProtocolException("Request header not permitted: '$err'"), null, 6)
        } else {
            val protocols = f_2.x
            val protocolList = ArrayList(protocols)

            // The protocol list must be exactly h2_prior_knowledge, or include http/1.1 without
            // http/1.0 or null.
            val containsH2 = protocolList.contains(a0_2.H2_PRIOR_KNOWLEDGE)
            if (!protocolList.contains(a0_2.HTTP_1_1) && !containsH2) {
                throw IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: ${protocolList}")
            }
            if (containsH2 && protocolList.size > 1) {
                throw IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: ${protocolList}")
            }
            if (protocolList.contains(a0_2.HTTP_1_0)) {
                throw IllegalArgumentException("protocols must not contain http/1.0: ${protocolList}")
            }
            if (protocolList.contains(null)) {
                throw IllegalArgumentException("protocols must not contain null")
            }
            // SPDY_3 is dropped silently rather than rejected.
            protocolList.remove(a0_2.SPDY_3)
            // Handshake client: a copy of the client without event listener and limited to the socket's protocols
            val clientBuilder2 = z_2.a_2()
            clientBuilder2.a = client.a
            clientBuilder2.b = client.D
            clientBuilder2.c.addAll(client.b)
            clientBuilder2.d.addAll(client.c)
            clientBuilder2.e = client.d
            clientBuilder2.f = client.e
            clientBuilder2.g = client.f
            clientBuilder2.h = client.g
            clientBuilder2.i = client.h
            clientBuilder2.j = client.i
            clientBuilder2.k = client.j
            clientBuilder2.l = client.k
            clientBuilder2.m = client.l
            clientBuilder2.n = client.m
            clientBuilder2.o = client.n
            clientBuilder2.p = client.o
            clientBuilder2.q = client.p
            clientBuilder2.r = client.q
            clientBuilder2.s = client.r
            clientBuilder2.t = client.s
            clientBuilder2.u = client.t
            clientBuilder2.v = client.u
            clientBuilder2.w = client.v
            clientBuilder2.x = client.w
            clientBuilder2.y = client.x
            clientBuilder2.z = client.y
            clientBuilder2.A = client.z
            clientBuilder2.B = client.A
            clientBuilder2.C = client.B
            clientBuilder2.D = client.C
            clientBuilder2.e = g_2(1, p_2.a)
            if (protocolList != clientBuilder2.t) {
                clientBuilder2.C = null
            }
            clientBuilder2.t = Collections.unmodifiableList(protocolList)
            val  modifiedClient = z_2(clientBuilder2)
            val reqBulder = request.a()
            // Standard RFC 6455 upgrade headers; version 13 is the only one that standard defines.
            reqBulder.a("Upgrade", "websocket")
            reqBulder.a("Connection", "Upgrade")
            reqBulder.a("Sec-WebSocket-Key", webSocket.g)
            reqBulder.a("Sec-WebSocket-Version", "13")
            reqBulder.a("Sec-WebSocket-Extensions", "permessage-deflate")
            val modifiedRequest = b0_2(reqBulder)
            val call = gj.j_2(modifiedClient, modifiedRequest, true)
            webSocket.h = call
            call.h(kl_2(webSocket, modifiedRequest))
        }
    }

    /**
     * Returns true only when connected and the frame was queued; on overflow the socket is closed
     * and false returned.
     */
    fun send(rsp: TypedItem): Boolean {
        val msg = this.httpClient.toJson(rsp)
        var status = false
        if (this.connected) {
            val bytes = uj.j_2.a_2.c(msg)
            // Queue the text frame unless the socket is closing; over 16 MiB queued closes it with 1001
            synchronized(webSocket) {
                if (!webSocket.u && !webSocket.r) {
                    val queueSize = webSocket.q
                    // The limit is 16,777,216 bytes: with 16,777,000 already queued, a 300-byte
                    // message triggers the close.
                    if (bytes.m.size + queueSize <= 16777216L) {
                        webSocket.q = queueSize + bytes.m.size
                        webSocket.p.add(f_2.b_2(bytes))
                        webSocket.k()
                        status = true
                    } else {
                        webSocket.g(1001, null)
                    }
                }
            }
        }
        // Only messages actually queued are logged.
        if (status) {
            DebugLog.log("send: %s", msg)
        }
        return status
    }
}
