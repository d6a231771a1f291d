package com.google.firebase.crashlytics.internal.concurrency

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
/* Imports of the library branches below, which stay out of the build:
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.gson.JsonIOException
*/
import com.google.android.gms.tasks.OnFailureListener
import com.squareup.picasso.Picasso

import androidx.activity.result.ActivityResultCallback as PickResultCallback

import org.greenrobot.eventbus.EventBus

/*
import components.ComponentLookup
import components.InstanceFactory

import configs.ActivationContinuation
import configs.ConfigActivator
*/

import app.dialog.RegisterRodoDialog as RegisterSubmitDialog

import events.RegisterEvent

/*
import factories.ObjectFactory

import flowable.CreatedFlowable

*/
import io.reactivex.functions.Consumer as ValueConsumer
/*
import functions.ValueMapper

import functionsupport.Checks
import functionsupport.FunctionHelpers

import fusion.StreamFusible

import iamlogging.IamLog

import inappmessaging.CacheHitConsumer
import inappmessaging.CacheReadTask
import inappmessaging.CampaignResultMapper
import inappmessaging.FailureLogger
import inappmessaging.FetchFunction
import inappmessaging.MessageStreamManager
import inappmessaging.StorageReadTask
import inappmessaging.TaskBridge
import inappmessaging.TriggerHandler

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.Callable

*/
import app.location.ResolutionFailureHandler as SettingsCheckListener

import logging.Logger2 as AppLog

/*
import netclient.NetRequest
import netclient.NetResponse

import operators.CallableSource
import operators.CreateSource
import operators.EmptySource
import operators.ErrorResumeSource
import operators.FallbackSource
import operators.FilterSource
import operators.FlatMapSource
import operators.ObserveOnSource
import operators.PeekSource
import operators.SourceToStream
import operators.ZipSource

*/
import pl.obsalix.czateria.R
import pl.obsalix.czateria.backend.api.response.ApiResponse as BasicResponse
import pl.obsalix.czateria.comp.main.MainActivity
import pl.obsalix.msb.location.gms.GMSResolvableApiException

/*
import proto.CampaignsResponse
import proto.ImpressionList

import reactive.EmitterSubscriber
import reactive.SingleValueSource
import reactive.ValueSource

import triggers.TriggerRegistry
*/

/**
 * Each interface method casts `m` to the type it needs, so calling a method meant for a different
 * `m` type throws ClassCastException.
 * The app's branches are built: the main screen's photo-picker result, the preregistration answer
 * of RegisterRodoDialog and the location-settings failure of PlayLocationProvider. The merged
 * library branches (Firebase in-app messaging's campaign stream and display registrar, a network
 * response relay, Gson's EnumMap constructor, Crashlytics' worker and Remote Config's activation)
 * stay in comments: nothing of the app constructs them, and their library internals are not built.
 */
class b_2(val m: Any) : /* Continuation<Any?, Any?>, */
    ValueConsumer<BasicResponse>,
    /* SuccessContinuation<Void?, Any?>,
    EmitterSubscriber, ValueMapper<String, Any>, NetRequest.ResponseListener, ObjectFactory<Any>, InstanceFactory, */
    PickResultCallback<Uri?>, OnFailureListener {


    override fun onActivityResult(value: Uri?) {
        val it = value
        with(m as MainActivity) {
            if (it != null) {
                val picasso = Picasso.get()
                val creator = picasso.load(it)
                creator.resize(600, 600)
                creator.onlyScaleDown()
                creator.centerInside()
                creator.into(this)

                AppLog.tree.debug(
                    "PhotoPicker: selected URI: %s", it
                )
                return
            }
            AppLog.tree.debug(
                "PhotoPicker: no media selected"
            )
        }

    }


    override fun accept(response: BasicResponse) {
        with(m as RegisterSubmitDialog) {
            if (response.isSuccess()) {
                EventBus.getDefault().post(RegisterEvent(arguments))
                notifyParent()
                return
            }
            // On failure the next button is re-enabled so the user can retry; the dialog stays
            // open.
            binding.cancelButton.isEnabled = true
            Toast.makeText(context, resources.getText(R.string.check_connection), Toast.LENGTH_SHORT)
                .show()
        }
    }


    /* Library branches, not built (see the class comment):
    /**
     * Builds the campaign stream for trigger `t`, either forcing a service fetch or trying cached
     * campaigns first.
     */
    override fun apply(t: String): Any {
        val it = t
        with(m as MessageStreamManager) {
            val cache = campaignCache
            val cacheRead = CacheReadTask(cache)
            val cacheSource = CallableSource(cacheRead)
            val storageRead = StorageReadTask(cache.storage, CampaignsResponse.parser())
            val storageSource = CallableSource(storageRead)
            val onStorageRead = d_2(1, cache)
            val noOp = FunctionHelpers.EMPTY_CONSUMER
            val storagePeek = PeekSource(storageSource, onStorageRead, noOp)
            // The in-memory cache is read first; stored campaigns are read only when it yields
            // nothing, and each stored result passes through onStorageRead.
            val cacheThenStorage = FallbackSource(cacheSource, storagePeek)
            val cacheFilter = e_2(1, cache)
            val filtered = FilterSource(cacheThenStorage, cacheFilter)
            val onFilterError = f_2(1, cache)
            val filteredPeek = PeekSource(filtered, noOp, onFilterError)
            val cacheHit = CacheHitConsumer(0)
            val hitPeek = PeekSource(filteredPeek, cacheHit, noOp)
            val cacheErrorHandler = androidx.datastore.preferences.protobuf.e_2(3)
            val cachedCampaigns = PeekSource(hitPeek, noOp, cacheErrorHandler)
            val emptySource = EmptySource.INSTANCE
            Checks.requireNotNull(emptySource, "next is null")
            val toEmpty = FunctionHelpers.ConstantFunction(emptySource)
            // Any error in the cache chain becomes an empty result, so the caller moves on to a
            // fetch instead of failing.
            val cacheChain = ErrorResumeSource(cachedCampaigns, toEmpty)
            val onFetched = com.google.firebase.crashlytics.a_2(2, this)
            val onResult = com.google.firebase.crashlytics.b_2(1, this)
            val trigger = TriggerHandler(this, it)
            val resultHandler = androidx.appcompat.widget.c_2()
            val resultMapper = CampaignResultMapper(this, it, onResult, trigger, resultHandler)

            val impressions = impressionStore.loadImpressions()
            val failureLogger = FailureLogger(1)
            val impressionsPeek = PeekSource(impressions, noOp, failureLogger)
            val defaultList = ImpressionList.defaultInstance()
            Checks.requireNotNull(defaultList, "defaultItem is null")
            val defaultSource = SingleValueSource.of(defaultList)
            // Impressions fall back to the default list both when none are loaded and on error, so
            // a fetch always receives a list.
            val impressionsOrDefault = FallbackSource(impressionsPeek, defaultSource)
            val defaultOnError = SingleValueSource.of(ImpressionList.defaultInstance())
            val toDefault = FunctionHelpers.ConstantFunction(defaultOnError)
            val impressionSource = ErrorResumeSource(impressionsOrDefault, toDefault)

            val idTask: Task<String> = installations.getId()
            val idSource = CreateSource(TaskBridge(1, idTask, executor))
            val tokenTask = installations.requestToken()
            val tokenSource = CreateSource(TaskBridge(1, tokenTask, executor))
            val zipper = FunctionHelpers.toArrayFunction(androidx.appcompat.app.q_2())
            val sources = arrayOf<ValueSource<*>>(idSource, tokenSource)
            // The fetch waits for both the installation id and the token; the zipped pair is
            // delivered on the scheduler.
            val zipped = ZipSource(sources, zipper)
            val scheduler = schedulerHolder.scheduler
            Checks.requireNotNull(scheduler, "scheduler is null")
            val observed = ObserveOnSource(zipped, scheduler)
            val fetch = FetchFunction(0, this, observed)

            // On a fresh install the cache is skipped only for the "ON_FOREGROUND" trigger;
            // otherwise it is skipped only on test devices.
            if (if (deviceState.freshInstall) it == "ON_FOREGROUND" else deviceState.testDevice) {
                IamLog.logInfo(
                    "Forcing fetch from service rather than cache. Test Device: " + deviceState.testDevice +
                        " | App Fresh Install: " + deviceState.freshInstall
                )
                val fetched = FlatMapSource(impressionSource, fetch)
                val mapped = FlatMapSource(fetched, resultMapper)
                // A fusible source converts itself directly; any other source is wrapped.
                if ((mapped as Any) is StreamFusible) {
                    return (mapped as StreamFusible).toStream()
                }
                return SourceToStream(mapped)
            }
            IamLog.logDebug("Attempting to fetch campaigns using cache")
            val fetched = FlatMapSource(impressionSource, fetch)
            val fetchedPeek = PeekSource(fetched, onFetched, noOp)
            // Campaigns from the cache first, a service fetch when it is empty
            val cacheOrFetch = FallbackSource(cacheChain, fetchedPeek)
            val mapped = FlatMapSource(cacheOrFetch, resultMapper)
            if ((mapped as Any) is StreamFusible) {
                return (mapped as StreamFusible).toStream()
            }
            return SourceToStream(mapped)
        }


    }


    override fun onResponse(response: NetResponse) {
        val listener = m as NetRequest.ResponseListener
        // The response is always redelivered on the main thread. Posting is asynchronous, so the
        // listener runs after this method returns.
        Handler(Looper.getMainLooper()).post { listener.onResponse(response) }
    }


    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val type = m as Type
        // Only a parameterized EnumMap type whose key argument is a concrete class works. For
        // example, EnumMap<Color, String> yields an empty map keyed by Color; a raw type or a
        // type-variable key throws.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        return EnumMap<Nothing, Any?>(elementType as Class<Nothing>)
    }


    override fun subscribe(emitter: CreatedFlowable.Emitter) {
        (m as TriggerRegistry).holder.listener = com.google.firebase.crashlytics.internal.b_2(3, emitter)
    }


    override fun create(container: ComponentLookup): Any? {
        return FirebaseInAppMessagingDisplayRegistrar.a(m as FirebaseInAppMessagingDisplayRegistrar, container)
    }
    */


    override fun onFailure(e: Exception) {
        val it = e
        with(m as SettingsCheckListener) {
            // `e` must be an ApiException. Status codes 6 and 8502 pass through unchanged and
            // every other code becomes -1; resolvable exceptions are wrapped before delivery.
            invoke(when ((it as ApiException).statusCode) {
                6 -> 6
                8502 -> 8502
                else -> -1
            },
                when (it) {
                    is ResolvableApiException -> GMSResolvableApiException(it)
                    else -> it
                })
        }
    }


    /* Library branches, not built (see the class comment):
    override fun then(task: Task<Any?>): Any? {
        return CrashlyticsWorker.b(m as Callable<*>, task)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun then(o: Void?): Task<Any?> {
        return with(m as ConfigActivator) {
            val fetchedValues: Task<com.google.firebase.remoteconfig.internal.b_2> = fetchedCache.get()
            val activatedValues: Task<com.google.firebase.remoteconfig.internal.b_2> = activatedCache.get()
            // whenAllComplete waits for both cache reads even if one fails; the continuation then
            // runs on `executor` with both tasks to decide activation.
            Tasks.whenAllComplete(
                fetchedValues,
                activatedValues,
            ).continueWithTask(
                executor,
                ActivationContinuation(this, fetchedValues, activatedValues)
            ) as Task<Any?>
        }
    }
    */
}
