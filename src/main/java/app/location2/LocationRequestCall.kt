/*
 * Wraps one object, `delegate`, and lets it fill whichever of four roles the caller needs: a cold
 * Flow run from a suspend block, a WebView start-up config, a location RemoteCall and an analytics
 * event listener. Each method casts `delegate` to the type its role expects, so only the methods
 * matching the object passed in can be called, and the others throw ClassCastException. The
 * file-level suppression lets collect reach kotlinx's internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location2

import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import app.analytics.core.AnalyticsEventListener
import app.analytics.core.LogEventTask
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.LinkedHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface
import startup.StartUpConfig

class LocationRequestCall(val delegate: Any?) : RemoteCall<Api.AnyClient, Any>, Flow<Any?>, AnalyticsEventListener, WebViewStartUpConfigBoundaryInterface {

    /**
     * 8 / 0.75 + 1 = 11.67, truncated to an initial capacity of 11, so eight entries fit under the
     * default 0.75 load factor without a resize.
     */
    constructor() : this(LinkedHashMap<Any?, Any?>((8 / 0.75f + 1.0f).toInt()))

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(
        block as Any
    )

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safe  = kotlinx.coroutines.flow.internal.SafeCollector(collector, coroutineContext)
        // Collection goes through SafeCollector, so emissions are checked against the collecting
        // coroutine's context. The finally releases it even when the block throws.
        try {
            (delegate as  suspend FlowCollector<Any?>.() -> Unit).invoke(safe)
        } finally {
            safe.releaseIntercepted()
        }
    }

    override fun getBackgroundExecutor(): java.util.concurrent.Executor {
        return  (delegate as StartUpConfig).backgroundExecutor
    }

    override fun shouldRunUiThreadStartUpTasks(): Boolean {
        return (delegate as StartUpConfig).shouldRunUiThreadStartUpTasks
    }

    @Throws(RemoteException::class)
    override fun accept(client: Api.AnyClient, result: Any) {
        val resultTaskCompletionSource = result as TaskCompletionSource<*>

            val locationClient = client as zzdz
            val clientKey: Api.ClientKey<*> = zzbi.k

            locationClient.zzA(delegate as Location, resultTaskCompletionSource)
    }

    override fun logEvent(appId: String?, eventName: String?, params: Bundle?) {
        val measurementService   = delegate as zzpg
        // A null or empty appId drops the event, and it is logged only when `l` is non-null.
        // Otherwise the event is queued as a LogEventTask on the task queue.
        if (TextUtils.isEmpty(appId)) {
            val measurement  = measurementService.l
            if (measurement != null) {
                measurement.zzaV().zzb().zzb("AppId not known when logging event", eventName)
                return
            }
            return
        }
        val taskQueue  = measurementService.zzaW()
        val task = LogEventTask(this, appId, eventName, params)
        taskQueue.zzj(task)
    }


}
