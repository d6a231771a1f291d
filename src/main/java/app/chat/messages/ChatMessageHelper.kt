/*
 * Builds and reads the Bundles and Messages passed between the chat app and its service. Object
 * payloads travel as JSON under the key "data" through the shared Gson instance. Messages are
 * built from pooled instances, with their data Bundle filled in before they are returned.
 */
package app.chat.messages

import android.os.Bundle
import android.os.Message
import app.chat.bridge.AppUtils
import pl.obsalix.czateria.backend.api.pojo.Room
import pl.obsalix.czateria.backend.service.PrivState

/**
 * Bundles and messages the app and its chat service exchange. (The merged class also held pieces
 * of Play services, Glide, kotlinx.coroutines and the Kotlin library, which nothing of the app
 * calls.)
 */
class ChatMessageHelper(val kind: Int) {

    companion object {
        @JvmStatic
        fun getObject(bundle: Bundle, c: Class<*>): Any? {
            // Returns null when the bundle has no "data" entry; otherwise the JSON is parsed into
            // an instance of c.
            return bundle.getString("data")?.let { AppUtils.gson.fromJson(it, c) }
        }

        @JvmStatic
        fun putObject(bundle: Bundle, o: Any?) {
            bundle.putString("data", AppUtils.gson.toJson(o))
        }

        @JvmStatic
        fun bundleError(what: Any?, cause: Throwable?): Bundle {
            val bundle = Bundle()
            // A non-null cause wins: the bundle then holds only "cause", and what is dropped.
            if (cause != null) {
                bundle.putSerializable("cause", cause)
                return bundle
            }
            putObject(bundle, what)
            return bundle
        }

        @JvmStatic
        fun xorWithKey(s: String?): String? = if (s.isNullOrEmpty()) null else buildString {
            val text = s!!
            val key = "CBsQZ98hV9xKfrAcsgM1"
            var kp = 0
            for (i in text.indices) {
                val cp = text.codePointAt(i)
                if (kp >= key.length) kp = 0
                appendCodePoint(cp xor key.codePointAt(kp))
                kp++
            }
        }

        @JvmStatic
        fun equalsNullSafe(o1: Any?, o2: Any?): Boolean = o1 === o2 || o1 != null && o1 == o2

        @JvmStatic
        fun getRoomId(bundle: Bundle): Int = bundle.getInt("roomId", -1)

        @JvmStatic
        fun disconnectMessage(privState: PrivState?): Message {
            return Message.obtain(null, 4000, 0, 0).apply {
                // The new Bundle is set as the message data before the subcode is written, so the
                // JSON and the subcode end up in the same Bundle.
                putObject(Bundle().also { data=it }, privState)
                data.putInt("subcode", 4006)
            }
        }

        @JvmStatic
        fun chatMessage(room: Room?, username: String?, data: String?): Message {
            return Message.obtain(null, 2005, 0, 0).apply {
                Bundle().also { dt->
                    this.data=dt
                    dt.run {
                        putString("username", username)
                        // The text is stored as a raw string under "data", not as JSON through
                        // putObject.
                        putString("data", data)
                        putInt("roomId", room?.id ?: -1)
                    }
                }
            }
        }
    }
}
