/*
 * Collects unrelated helpers under one class. The create method returns an object from one of
 * several measurement-library factories, chosen by kind, and the companion holds preset instances
 * for kinds 4 to 8. The companion also offers string appending, feature lookup by name, a binary
 * search over SortedIntList offsets, a coroutine completion step, reflective access toggling, and
 * two encoders. Each encoder writes a marker byte followed by the low bytes of a long, least
 * significant first. The only shared state is the companion's instance field and the presets.
 */
package app.proto

import app.analytics.core.ChatListener
import channels.Channel
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzqm
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.measurement.internal.zzfy
import coroutines.CoroutineResults
import coroutines.FailureResult
import encoding.ByteWriter
import features.Feature
import features.FeatureRegistry
import features.Features
import functions.SuspendBlock
import functions.UnaryFunction
import intrinsics.CoroutineSingletons
import java.lang.reflect.AccessibleObject
import java.util.Collections
import kotlinx.coroutines.DispatchException
import lists.SortedIntList

/**
 * Any kind other than 4 to 7 takes the else branch.
 */
class ProtoUtil(val kind: Int) : ChatListener {

    // Each branch reads zzfy.a first so that its static state is initialised.
    override fun create(): Any? {
        return when (kind) {
            4 -> {
                zzfy.a
                zzqp.zzd()
            }

            5 -> {
                zzfy.a
                zzpc.zzS()
            }

            6 -> {
                zzfy.a
                zzqm.zza()
            }

            7 -> {
                zzfy.a
                zzpc.zzab()
            }

            else -> {
                zzfy.a
                zzqp.zzb()
            }
        }
    }


    companion object {
        @JvmField var instance: ProtoUtil? = null


        val supplierOfKind4: ProtoUtil = ProtoUtil(4)

        val supplierOfKind5: ProtoUtil = ProtoUtil(5)

        val supplierOfKind6: ProtoUtil = ProtoUtil(6)

        val supplierOfKind7: ProtoUtil =
            ProtoUtil(7)

        /**
         * Kind 8 has no branch of its own, so this preset goes through else.
         */
        val supplierOfKind8: ProtoUtil =
            ProtoUtil(8)


        /**
         * A non-null transformer always wins, and its result must be a CharSequence or the cast
         * throws. A null arg is appended as the text "null".
         */
        @JvmStatic
        fun appendValue(builder: StringBuilder, arg: Any?, transformer: UnaryFunction?) {
            if (transformer != null) {
                val s = transformer(arg) as CharSequence
                builder.append(s)
            } else if (arg == null || arg is CharSequence) {
                builder.append(arg)
            } else if (arg is Char) {
                builder.append(arg)
            } else {
                builder.append(arg.toString())
            }
        }


        /**
         * Throws when no registered feature has this name. Otherwise it returns true as soon as
         * any matching feature is supported.
         */
        fun isFeatureEnabled(featureName: String): Boolean {
            // Touching Features makes sure the feature registry is initialised.
            Features.defaultFeature
            val matchingFeatures = Collections.unmodifiableSet(FeatureRegistry.all)
                .filterTo(HashSet()) { (it as Feature).featureName() == featureName }

            if (matchingFeatures.isEmpty()) {
                throw RuntimeException("Unknown feature $featureName")
            }

            for (feature in matchingFeatures) {
                if ((feature as Feature).isSupported()) return true
            }

            return false
        }


        // Returns the index of target + 1, or the insertion point when it is absent.
        fun binarySearchIndex(list: SortedIntList, target: Int): Int {
            // This looks for target plus one. With offsets [0,3,7] and target 2, it finds 3 at
            // index 1. With target 4, it looks for 5, narrows low to 2 and high to 1, and returns
            // 2.
            val searchValue = target + 1
            val values = list.offsets
            var low = 0
            // The bound comes from items, so offsets must hold at least items.size entries.
            var high = list.items.size - 1

            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = values[mid]

                when {
                    midVal < searchValue -> low = mid + 1
                    midVal > searchValue -> high = mid - 1
                    else -> return mid
                }
            }
            return low
        }


        /**
         * Runs block and completes channel with its outcome. A thrown exception becomes a
         * FailureResult, except a DispatchException, whose cause fails the channel and is rethrown
         * straight away. A suspended block, or a channel still waiting for children, yields
         * COROUTINE_SUSPENDED.
         */
        fun callWithCompletion(
            channel: Channel,
            innerChannel: Channel,
            block: SuspendBlock,
        ): Any? {
            var result: Any? = try {
                block.invoke(innerChannel, channel)
            } catch (e: DispatchException) {
                val cause = e.cause
                channel.completeWithFailure(FailureResult(cause, false))
                throw cause
            } catch (t: Throwable) {
                FailureResult(t, false)
            }

            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }

            val finalResult = channel.tryComplete(result)
            if (finalResult === CoroutineResults.WAITING_CHILDREN) {
                return suspended
            }

            // Runs only once completion has finished, before the failure cause is rethrown or the
            // value is unboxed.
            channel.afterCompletion()

            return if (finalResult is FailureResult) {
                throw finalResult.cause
            } else {
                CoroutineResults.unbox(finalResult)
            }
        }


        /**
         * Returns null on success. It returns, rather than throws, a SecurityException or an
         * exception whose class name is InaccessibleObjectException. Any other RuntimeException
         * propagates.
         */
        fun makeAccessible(ao: AccessibleObject): RuntimeException? {
            try {
                ao.isAccessible = true
                return null
            } catch (e: SecurityException) {
                return e
            } catch (e1: RuntimeException) {
                val exceptionType = e1.javaClass.name
                if ("java.lang.reflect.InaccessibleObjectException" != exceptionType) {
                    throw e1
                }
                return e1
            }
        }


        /**
         * Writes only the significant high bytes. For 0x0100000000000000, there are 56 trailing
         * zeros, so bitCount is 8 and byteCount is 1. The shift by 56 leaves 1, and the writer
         * emits markerBit, then 0x01. For zero, one zero byte follows the marker.
         */
        fun writeLongTrailingZeros(writer: ByteWriter, markerBit: Int, value: Long) {
            val trailingZeros = java.lang.Long.numberOfTrailingZeros(value)
            val bitCount = if (trailingZeros == 64) 1 else 64 - trailingZeros
            val byteCount = (bitCount + 7) shr 3

            // The shift is arithmetic, but only the low byteCount bytes are written below.
            var currentValue = value shr (64 - (byteCount * 8))

            // The high three bits hold byteCount minus one, which ranges from 0 to 7, and
            // markerBit is ORed into the rest.
            writer.writeByte((markerBit or ((byteCount - 1) shl 5)))

            var i = byteCount
            while (i > 0) {
                writer.writeByte(currentValue.toInt().toByte().toInt())
                currentValue = currentValue shr 8
                i--
            }
        }


        /**
         * For 300 (0x12C), there are 55 leading zeros, so bitCount is 9 and byteCount is 2. The
         * writer emits markerBit OR 0x20, then 0x2C, then 0x01. Any negative value takes all 8
         * bytes.
         */
        fun writeLongLeadingZeros(writer: ByteWriter, markerBit: Int, value: Long) {
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(value)
            val bitCount = if (leadingZeros == 64) 1 else 64 - leadingZeros
            val byteCount = (bitCount + 7) shr 3

            writer.writeByte((markerBit or ((byteCount - 1) shl 5)))

            var currentValue = value
            var i = byteCount
            while (i > 0) {
                writer.writeByte(currentValue.toInt().toByte().toInt())
                currentValue = currentValue shr 8
                i--
            }
        }
    }
}
