/*
 * Serves as several callbacks whose meaning depends on `type` and on which types `first` and
 * `second` hold. collect runs `first` as a flow and hands any error to `second`. onComplete either
 * stores a location-availability result and releases a latch, or removes a completion source from
 * a collection in `second`. handleError sorts a failed trigger registration into retry, delayed
 * retry or drop, and saveUriSources records a dropped URI's source timestamp. Only the methods
 * whose casts match the constructor arguments can be called.
 */
package app.location2

import android.os.Bundle
import android.util.SparseArray
import app.analytics.core.DeferredTask
import app.analytics.core.MeasurementState
import com.google.android.gms.common.api.internal.zaad
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zzoh
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import flowsupport.FlowErrors
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// One class serving several callbacks; `type` picks what onComplete and toString do.
public open class TriggerCallback(
    val type: Int,
    val first: Any?,
    val second: Any?
) : OnCompleteListener<Any?>, Flow<Any?> {

    // Takes the two values in reverse order.
    constructor(type: Int, second: Any?, first: Any?, swapped: Boolean) : this(
        type = type,
        first = first,
        second = second
    )

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // collectCatching returns the upstream's error or null. A non-null error goes to the
        // `second` handler with the same collector as receiver, so the handler can still emit.
        val error = FlowErrors.collectCatching(first as Flow<Any?>, collector)
        if (error != null) {
            (second as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, error)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            0 -> {
                // The latch is counted down whether or not the task succeeded, and on failure the
                // reference keeps its earlier value.
                if (task.isSuccessful) {
                    (first as AtomicReference<Any?>).set(task.result as LocationAvailability?)
                }
                (second as CountDownLatch).countDown()
                return
            }

            else -> {
                (second as zaad).b.remove(first as TaskCompletionSource<*>)
                return
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            // Only type 4 has its own text, and the others fall back to Object.toString.
            4 -> "BaseProviderEvent{data=$first, cause=${second as Throwable?}}"
            else -> super.toString()
        }
    }

    fun handleError(throwable: Throwable) {
        val triggerUri: zzoh = first as zzoh
        val service: zzlj = second as zzlj
        service.zzg()
        service.i = false
        val measurement: zzic = service.a
        val classifyErrors: Boolean = measurement.zzc().zzp(null, zzfy.zzaT)
        // 1 = retriable, 2 = retry with a growing delay, 3 = drop the URI
        var errorKind: Int = 2
        // With the flag off, or with a null message, errorKind stays 2, so every such error takes
        // the delayed-retry branch.
        if (classifyErrors) {
            val message: String? = throwable.message
            service.n = false
            if (message != null) {
                // For example, an IllegalStateException with the message "Background start not
                // allowed" sets n to true and kind 1. A SecurityException whose message ends in
                // READ_DEVICE_CONFIG matches neither branch and stays 2.
                if (throwable is IllegalStateException || message.contains("garbage collected") ||
                    throwable.javaClass.simpleName == "ServiceUnavailableException"
                ) {
                    if (message.contains("Background")) {
                        service.n = true
                    }
                    errorKind = 1
                } else if (throwable is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    errorKind = 3
                }
            }
        }
        // A kindIndex of 0 queues the URI with j reset to 1, 1 takes the delayed path, and any
        // other value drops the URI.
        val kindIndex = errorKind - 1
        if (kindIndex == 0) {
            measurement.zzaV().zze().zzc(
                "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                zzgu.d(measurement.zzv().zzj()),
                zzgu.d(throwable.toString())
            )
            service.j = 1
            service.n().add(triggerUri)
        } else if (kindIndex != 1) {
            measurement.zzaV().zzb().zzc(
                "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                zzgu.d(measurement.zzv().zzj()),
                throwable
            )
            // The dropped URI's source and timestamp are saved before j is reset and o() is
            // called.
            saveUriSources()
            service.j = 1
            service.o()
        } else {
            val pending = service.n()
            pending.add(triggerUri)
            // j doubles after each scheduled retry, so the delays run 1, 2, 4, 8 seconds and so on
            // until j passes the configured limit.
            if (service.j <= (zzfy.zzaw.zzb(null) as Int)) {
                measurement.zzaV().zze().zzd(
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    zzgu.d(measurement.zzv().zzj()),
                    zzgu.d(service.j.toString()),
                    zzgu.d(throwable.toString())
                )
                val j = service.j
                // The DeferredTask is made once and reused by later retries.
                if (service.k == null) {
                    service.k = DeferredTask(service, measurement)
                }
                service.k.schedule(j * 1000L)
                service.j += service.j
                return
            }
            // Past the limit, j starts over at 1. The URI stays in the pending list it was added
            // to above, and no retry is scheduled here.
            service.j = 1
            measurement.zzaV().zze().zzc(
                "registerTriggerAsync failed. May try later. App ID, throwable",
                zzgu.d(measurement.zzv().zzj()),
                zzgu.d(throwable.toString())
            )
        }
    }

    fun saveUriSources() {
        val sources: SparseArray<Long> = (second as zzlj).a.zzd().readUriSources()
        val timestamp: Long = (first as zzoh).zzb
        // put overwrites any entry with the same key. For example, a stored {3: 100} plus a URI
        // with zzc 5 and zzb 200 gives uriSources [3, 5] and uriTimestamps [100, 200], since
        // SparseArray iterates in ascending key order.
        sources.put((first as zzoh).zzc, timestamp)
        val state: MeasurementState = (second as zzlj).a.zzd()
        val sourceIds = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            sourceIds[i] = sources.keyAt(i)
            timestamps[i] = sources.valueAt(i)
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sourceIds)
        bundle.putLongArray("uriTimestamps", timestamps)
        state.uriSources.zzb(bundle)
    }
}
