/*
 * Collects small static helpers and one instance dispatcher. The companion converts dp to pixels
 * with the system display metrics, and wraps Android logging under a single tag, with info and
 * debug output gated by Log.isLoggable. It also clamps numbers, fills and searches ArraySet's
 * parallel hash and value arrays, and builds Tray content Uris. The Tray provider authority is
 * looked up once through PackageManager and cached in the shared authority field while the class
 * lock is held. Instances carry a kind, and zza chooses which call to make from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Process
import android.util.Log
import android.util.TypedValue

import com.google.android.gms.common.api.Api
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.util.ConcurrentModificationException

import app.analytics.core.ChatListener

import androidx.collection.ArraySet
import logging.TrayLogger
import androidx.collection.internal.binarySearch

import net.grandcentrix.tray.R
import net.grandcentrix.tray.core.TrayRuntimeException
import net.grandcentrix.tray.provider.TrayContentProvider

/**
 * kind is fixed at construction and is read only by zza to pick its branch.
 */
open class AppHelper(@JvmField val kind: Int) : Continuation<Any, Any?>, ChatListener {

    companion object {
        /**
         * Preset shared instances for kinds 2, 4, 5 and 6; they differ only in kind.
         */
        @JvmField
        val TYPE_TWO = AppHelper(2)

        @JvmField
        val TYPE_FOUR = AppHelper(4)

        @JvmField
        val TYPE_FIVE = AppHelper(5)

        @JvmField
        val TYPE_SIX = AppHelper(6)

        /**
         * Cached provider authority, null until buildTrayUri finds it; a non-null value set here
         * makes buildTrayUri skip the PackageManager lookup.
         */
        @JvmField
        var authority: String? = null

        /** Allocates the hash and value arrays with the given number of elements. */
        @JvmStatic
        fun allocateArrays(
            _this: ArraySet<*>,
            size: Int
        ) {
            // Both arrays get the same length because indexOfValue reads hashes[i] and array[i] as
            // one entry; any previous contents are dropped with the old arrays.
            _this.hashes = IntArray(size)
            _this.array = arrayOfNulls<Any?>(size)
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            // Uses the system display metrics rather than a Context's, and toInt truncates: 3 dp
            // at density 2.625 gives 7.875, returned as 7.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun logInfo(message: String) {
            // Info messages are written only when the tag is loggable at INFO; logError below has
            // no such gate.
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, message)
            }
        }

        @JvmStatic
        fun logError(message: String) {
            Log.e(TAG, message)
        }

        @JvmStatic
        fun logPoint(name: String, x: Float, y: Float) {
            // Formats as "name: (x, y)", for example "touch: (1.0, 2.5)", and inherits the DEBUG
            // gate of logDebug.
            logDebug("$name: ($x, $y)")
        }

        @JvmStatic
        fun logFloat(name: String, x: Float) {
            logDebug("$name: $x")
        }

        @JvmStatic
        fun logDebug(message: String) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, message)
            }
        }

        /**
         * Builds the external content Uri which uses the authority that is used by tray to identify
         * its content provider.
         *
         * @param context The Context used to look up the installed provider.
         * @param content The resource content path.
         *
         * @return The content Uri pointing to the given resource.
         */
        @JvmStatic
        fun buildTrayUri(
            context: Context,
            content: String?
        ): Uri {
            val authority: String
            // The lock ensures only one thread at a time reads, looks up and writes the cached
            // authority.
            synchronized(AppHelper::class.java) {
                authority = if (null != this.authority) {
                    this.authority!!
                } else {
                    // any value other than the default means the authority was set through the resource
                    if ("legacyTrayAuthority" != context.getString(R.string.tray__authority)) {
                        // This only warns; resolution goes on to the manifest-declared provider
                        // either way.
                        Log.e(
                            "Tray",
                            """
                    Deprecated way of defining the Tray authority detected
                    #########################################
                    #########################################
                    #########################################
                    Don't set the authority with `tray__authority` in your build.gradle.
                    To change the default authority override it inside the AndroidManifest
                    See https://github.com/grandcentrix/tray/wiki/Custom-Authority for instructions
                    #########################################
                    #########################################
                    #########################################
                    """.trimIndent() + "\n"
                        )
                    }
                    // Lists the content providers that this package declares for the calling
                    // process uid, with no extra flags.
                    val installedProviders = context.packageManager
                        .queryContentProviders(
                            context.packageName,
                            Process.myUid(), 0
                        )
                    // The first provider whose class is TrayContentProvider supplies the
                    // authority; a null list or no match leaves providerInfo null.
                    val providerInfo = installedProviders?.firstOrNull {
                        it.name == TrayContentProvider::class.java.name
                    }
                    if (null == providerInfo) {
                        // Nothing is cached on this path, so the next call repeats the lookup.
                        throw TrayRuntimeException(
                            "Internal tray error. " +
                                    "Could not find the provider authority. Please fill an issue at https://github.com/grandcentrix/tray/issues"
                        )
                    }
                    // Cached, so later calls return without querying PackageManager.
                    this.authority = providerInfo.authority
                    TrayLogger.log("found authority: " + this.authority)
                    providerInfo.authority
                }
            }
            return Uri.withAppendedPath(Uri.parse("content://$authority"), content)
        }

        @JvmStatic
        fun clampFloat(
            load: Float,
            min: Float,
            max: Float
        ) = when {
            // min is tested first, so if min > max, a value below min returns min. NaN fails both
            // tests and comes back unchanged: clampFloat(1.5f, 0f, 1f) is 1f.
            load < min -> min
            load > max -> max
            else -> load
        }

        @JvmStatic
        fun clampInt(load: Int, min: Int, max: Int) =
            when {
                // Same order as clampFloat: clampInt(-3, 0, 10) is 0, clampInt(12, 0, 10) is 10.
                load < min -> min
                load > max -> max
                else -> load
            }

        @JvmStatic
        fun indexOfValue(_this: ArraySet<*>, value: Any?, hash: Int): Int {
            // An empty set returns -1, the encoded insertion point 0.
            val n = _this.size
            if (n == 0) return -1
            val index: Int
            try {
                // hashes is sorted, so a binary search finds some index with this hash, or a
                // negative value when no entry has it.
                index = binarySearch(
                    size = n,
                    value = hash,
                    array = _this.hashes
                )
            } catch (e: IndexOutOfBoundsException) {
                // A hashes array shorter than size means the set changed during the search, so
                // this is reported as a concurrent modification.
                throw ConcurrentModificationException()
            }
            if (index < 0) return index
            // Distinct values can share a hash, and the hit may be anywhere in that run, so a miss
            // here is followed by scans in both directions.
            if (value == _this.array[index]) return index

            // search linearly around the collision bucket and check every element for equality
            var i = index + 1
            // i ends one past the run. With hashes [3, 7, 7, 9], a search for an absent value with
            // hash 7 stops at i = 3 and returns 3.inv() = -4, which decodes to insertion index 3,
            // after the run.
            while (i < n && _this.hashes[i] == hash) {
                if (value == _this.array[i]) return i
                i++
            }
            var j = index - 1
            // The backward scan covers equal-hash entries before the hit; it does not change the
            // returned insertion point.
            while (j >= 0 && _this.hashes[j] == hash) {
                if (value == _this.array[j]) return j
                j--
            }

            // didn't find the value in the hash bucket
            return i.inv() // negative index as we didn't find a table entry
        }

        /**
         * The one tag checked and written by all the log helpers above.
         */
        private const val TAG: String = "FIAM.Display"

    }

    override fun then(task: Task<Any>): Any? {
        val clientKey: Api.ClientKey<*> = zzbi.k
        return null
    }

    /**
     * Kind 4 calls zzpi.zza, kind 5 calls zzpc.zzap, and every other kind, including the presets 2
     * and 6, calls zzpr.zzb.
     */
    override fun zza(): Any? {
        return when (this.kind) {
            4 -> zzpi.zza()
            5 -> {
                val list: List<*> = zzfy.a
                zzpc.zzap()
            }
            else -> {
                val list: List<*> = zzfy.a
                zzpr.zzb()
            }
        }
    }

    open fun setFlag(flag: Boolean) {
        throw NullPointerException()
    }

}
