/*
 * Adapts one pair of values, target and delegate, to four unrelated contracts, and each method
 * casts the pair to the types that contract needs. The listener callbacks log a line, then forward
 * the event to delegate as a MediationNativeListener, passing target as the adapter. collect
 * treats target as a start action and delegate as the upstream flow. zza_8 and accept read the
 * same two fields under yet other types. Calling a method whose casts do not match what the pair
 * holds throws at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.listener

import android.app.PendingIntent
import android.content.Context
import b4.t_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.StatusCallback
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.la_2
import com.google.android.gms.internal.location.zzaj
import com.google.android.gms.internal.location.zzg
import com.google.android.gms.internal.location.zzv
import com.google.android.gms.location.zzb
import com.google.android.gms.tasks.TaskCompletionSource
import app.location2.f_2
import names.SuspendAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import ma.c_2
import kotlin.coroutines.coroutineContext

class MediationEventBridge(
    val target: Any?,
    val delegate: Any?
): CustomEventNativeListener, c_2<Any?>, RemoteCall<Any?, Any?>, Flow<Any?>{
    /**
     * Every callback below follows this pattern: target may be null because it is cast to a
     * nullable adapter, but delegate must be a non-null MediationNativeListener.
     */
    override fun onAdClicked() {
        zzo.zzd("Custom event adapter called onAdClicked.")
        (delegate as MediationNativeListener).onAdClicked(target as CustomEventAdapter?)
    }

    override fun onAdClosed() {
        zzo.zzd("Custom event adapter called onAdClosed.")
        (delegate as MediationNativeListener).onAdClosed(target as CustomEventAdapter?)
    }

    /**
     * This overload and the AdError overload further down log the same text, so the log alone does
     * not show which overload ran.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        zzo.zzd("Custom event adapter called onAdFailedToLoad.")
        (delegate as MediationNativeListener).onAdFailedToLoad(target as CustomEventAdapter?, errorCode)
    }

    override fun onAdImpression() {
        zzo.zzd("Custom event adapter called onAdImpression.")
        (delegate as MediationNativeListener).onAdImpression(target as CustomEventAdapter?)
    }

    override fun onAdLeftApplication() {
        zzo.zzd("Custom event adapter called onAdLeftApplication.")
        (delegate as MediationNativeListener).onAdLeftApplication(target as CustomEventAdapter?)
    }

    override fun onAdLoaded(mapper: UnifiedNativeAdMapper) {
        zzo.zzd("Custom event adapter called onAdLoaded.")
        (delegate as MediationNativeListener).onAdLoaded(target as CustomEventAdapter?, mapper)
    }

    override fun onAdOpened() {
        zzo.zzd("Custom event adapter called onAdOpened.")
        (delegate as MediationNativeListener).onAdOpened(target as CustomEventAdapter?)
    }

    override fun onAdFailedToLoad(error: AdError) {
        zzo.zzd("Custom event adapter called onAdFailedToLoad.")
        (delegate as MediationNativeListener).onAdFailedToLoad(target as CustomEventAdapter?, error)
    }

    // Runs the start action on a safe collector, then collects the upstream flow.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The safe collector is bound to the caller's coroutine context, so values the start
        // action emits are checked against that context.
        val safe = SafeCollector(collector, coroutineContext)
        try {
            (target as SuspendAction).invoke(safe)
        } finally {
            // Runs even when the start action throws; in that case the exception propagates and
            // the upstream flow is never collected.
            safe.releaseIntercepted()
        }
        // The upstream goes to the original collector rather than the wrapper, so its values
        // arrive only after every value the start action emitted.
        @Suppress("UNCHECKED_CAST")
        (delegate as Flow<Any?>).collect(collector)
    }

    override fun zza_8(): Any? {
        // The Context is reached through two nested n fields, and each step's cast must hold.
        val context = ((target as la_2).n as t_2).n as Context
        // The delegate's own zza_8 runs first, and its result becomes the second argument of m_2
        // after a cast to n_2.
        val provided = (delegate as c_2<*>).zza_8()
        return com.google.android.play.core.appupdate.m_2(
            context,
            provided as com.google.android.play.core.appupdate.n_2
        )
    }

    /**
     * Execute a remote call on the client.
     *
     * @param client         the client to call
     * @param taskCompletionSource fulfill this source of a [Task] once the method call has completed.
     */
    override fun accept(client: Any?, taskCompletionSource: TaskCompletionSource<Any?>) {
        val gmsClient: BaseGmsClient<*> = client as zzg
        val api: Api<*> = zzaj.zzb
        val holder = f_2(taskCompletionSource)
        // Each of the three checks throws a NullPointerException with its message, so nothing
        // reaches the service unless request, PendingIntent and holder are all present.
        val request = target as zzb?
        Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.")
        val pendingIntent = delegate as PendingIntent?
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.")
        Preconditions.checkNotNull(holder, "ResultHolder not provided.")
        // The callback wraps the holder built from the task source, so the service's status reply
        // is delivered through that holder.
        val callback = StatusCallback(holder)
        (gmsClient.service as zzv).zzi(request, pendingIntent, callback)
    }
}
