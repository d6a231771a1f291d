package app.chat.messages

import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Message
import com.google.android.gms.ads.internal.client.zzcl
import com.google.android.gms.ads.internal.util.client.zzq
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.internal.zas
import com.google.android.gms.internal.ads_identifier.zzh
import com.google.android.gms.internal.cloudmessaging.zzb
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzqd
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.tasks.TaskCompletionSource
import app.location2.u_2
import names.RecoveryAction
import fi.z_2
import util.Serializer
import app.analytics.core.ChatListener
import reflect.ClassNames
import app.chat.bridge.AppUtils
import model.ChatRoom
import pl.obsalix.czateria.backend.api.pojo.Room
import pl.obsalix.czateria.backend.service.PrivState

@Suppress("FunctionName")
class ChatMessageHelper(val kind: Int): zzb, u_2, Serializer, ChatListener, zas, zzq, zzh {

    /**
     * Kinds 5 to 8 read zzfy.a first and discard its value; every other kind, including 2, 9 and
     * 15, uses zzqd.zza().
     */
    override fun zza(): Any? =
        when (kind) {
            5 -> {
                zzfy.a
                zzpc.zzn()
            }
            6 -> {
                zzfy.a
                zzpc.zzF()
            }
            7 -> {
                zzfy.a
                // Only kind 7 narrows its result to Int.
                zzpc.zzaj().toInt()
            }
            8 -> {
                zzfy.a
                zzpu.zzd()
            }
            else -> zzqd.zza()
        }

    fun onAdLoading(adLoading: Boolean) {
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 1 alone returns a class name with ".class" appended.
            1 -> ClassNames.nameOf(ChatRoom::class.java) + ".class"
            else -> super.toString()
        }
    }

    override fun recycle(resource: Any?) {
        (resource as Bitmap).recycle()
    }

    override fun zza_6(binder: Any?): Any? {
        if (binder == null) {
            return null
        }
        // A local zzcl is returned as is; otherwise the binder is wrapped in a new zzcl.
        val iInterface: IInterface? = (binder as IBinder?)!!.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloaderCreator")
        return if (iInterface is zzcl) {
            iInterface as zzcl?
        } else zzcl(binder)
    }

    fun markUnsupported(deep: Boolean) {
        // Always throws, whatever deep is.
        throw NullPointerException()
    }


    companion object {
        @JvmField
        var lastKind: ChatMessageHelper? = null

        @JvmField
        val kindTwo = ChatMessageHelper(2)
        @JvmField
        val kindSix = ChatMessageHelper(6)
        @JvmField
        val kindFive = ChatMessageHelper(5)
        @JvmField
        val kindSeven = ChatMessageHelper(7)
        @JvmField
        val kindEight = ChatMessageHelper(8)
        @JvmField
        val kindNine = ChatMessageHelper(9)
        @JvmField
        val kindFifteen = ChatMessageHelper(15)

        @JvmStatic
        fun getObject(bundle: Bundle, c: Class<*>): Any? {
            // A missing "data" key yields null without calling gson.
            return bundle.getString("data")?.let { AppUtils.gson.fromJson(c, it) }
        }

        // Last element of the arithmetic progression from first to last with the given step.
        @JvmStatic
        fun progressionLast(
            first: Int,
            last: Int,
            step: Int
        ): Int {
            // Example: first 0, last 10, step 3 gives 9; first 10, last 0, step -3 gives 1.
            if (step > 0) {
                if (first < last) {
                    return last - (last.mod(step) - first.mod(step)).mod(step)
                }
            } else {
                // Only a zero step reaches this check.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (first > last) {
                    val negated = -step
                    return (first.mod(negated) - last.mod(negated)).mod(negated) + last
                }
            }
            // Empty or single-element progressions return last unchanged.
            return last
        }

        @JvmStatic
        fun putObject(bundle: Bundle, o: Any?) {
            bundle.putString("data", AppUtils.gson.toJson(o))
        }

        @JvmStatic
        fun bundleError(what: Any?, cause: Throwable?): Bundle {
            val bundle = Bundle()
            // A non-null cause wins; what is then never written.
            if (cause != null) {
                bundle.putSerializable("cause", cause)
                return bundle
            }
            putObject(bundle, what)
            return bundle
        }

        @JvmStatic
        fun xorWithKey(s: String?): String? = if (wm.m_2.d(s)) null else buildString {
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

        /**
         * Two nulls are equal; a single null never equals a value.
         */
        @JvmStatic
        fun equalsNullSafe(o1: Any?, o2: Any?): Boolean = o1 === o2 || o1 != null && o1 == o2

        /**
         * -1 marks an absent id, the same value chatMessage writes for a null room.
         */
        @JvmStatic
        fun getRoomId(bundle: Bundle): Int = bundle.getInt("roomId", -1)

        @JvmStatic
        fun disconnectMessage(privState: PrivState?): Message {
            return Message.obtain(null, 4000, 0, 0).apply {
                // data is assigned first so putObject writes into the message's bundle, and
                // subcode joins that same bundle.
                putObject(Bundle().also { data=it }, privState)
                data.putInt("subcode", 4006)
            }
        }

        @JvmStatic
        suspend fun recover(collector: z_2, action: RecoveryAction, cause: Throwable?) {
            try {
                action.invoke(collector, cause)
            } catch (e: Throwable) {
                // The original cause is kept as suppressed unless it is the rethrown exception
                // itself, which addSuppressed would reject.
                if (cause != null && cause !== e) e.addSuppressed(cause)
                throw e
            }
        }

        @JvmStatic
        fun chatMessage(room: Room?, username: String?, data: String?): Message {
            return Message.obtain(null, 2005, 0, 0).apply {
                Bundle().also { dt->
                    this.data=dt
                    dt.run {
                        putString("username", username)
                        putString("data", data)
                        putInt("roomId", room?.id ?: -1)
                    }
                }
            }
        }

        /**
         * Gives a non-negative remainder for a positive divisor: -7 mod 3 is 2, not -1.
         */
        private fun Int.mod(other: Int): Int {
            val rem = this % other
            return if (rem < 0) rem + other else rem
        }
    }

    override fun f(
        client: zzdz?,
        key: ListenerHolder.ListenerKey<*>?,
        enable: Boolean,
        complete: TaskCompletionSource<*>?
    ) {
        // A null client throws NullPointerException.
        client!!.zzv(key, enable, complete)
    }
}
