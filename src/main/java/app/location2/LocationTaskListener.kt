/*
 * Passes a Task result to a thread waiting on a latch, and separately collects an upstream flow
 * that can be cut short. onComplete stores a successful result into the AtomicReference `result`,
 * then counts down `latch` in every case, so a waiter is released on failure too and finds the
 * reference unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location2

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutinesupport.DebugLog
import filters.FlowFilter
import flowops.AbortFlowCollector
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import app.ads.listener.MediationEventBridge

class LocationTaskListener(
    val result: Any?,
    val latch: Any?,
) : OnCompleteListener<Any?>, Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val upstream = result as MediationEventBridge
        // Here `latch` must be a FlowFilter.Predicate and `result` the upstream, while onComplete
        // needs other types in both fields.
        val abortCollector = AbortFlowCollector(latch as FlowFilter.Predicate, collector)
        try {
            upstream.collect(abortCollector)
        } catch (e: AbortFlowException) {
            // Only an abort raised by this collector ends the flow quietly.
            if (e.owner !== abortCollector) throw e
            DebugLog.logCancellation(coroutineContext)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            (result as AtomicReference<Any?>).set(task.getResult() as Location?)
        }
        (latch as CountDownLatch).countDown()
    }
}
