/*
 * Acts as three kinds of callback in one class, depending on the interface the caller uses: a Task
 * completion listener, a consumer of room snapshots and a mapper over impression lists. Each
 * method casts source and extra to the pair of types it needs. A handler must therefore be built
 * with the pair that matches the interface it is used through.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import org.greenrobot.eventbus.EventBus

import io.reactivex.CompletableEmitter
import completable.CompletableFromTask

import events.GroupRoomsEvent
import events.RoomsReadyEvent
import events.SimpleRoomsEvent

import fragments.FailureHandler
import fragments.SuccessHandler

import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function as ValueMapper

import inappmessaging.ImpressionStore
import inappmessaging.StorageWriteTask

import listeners.ImpressionCacheUpdater

import proto.Impression
import proto.ImpressionList

import rooms.RoomsManager
import rooms.RoomsSnapshot

import pl.obsalix.czateria.backend.api.pojo.RoomsGroup

class RoomsTaskHandler(
    val source: Any,
    val extra: Any,
) : OnCompleteListener<Any?>,
    ValueConsumer<RoomsSnapshot>,
    ValueMapper<ImpressionList, Any> {

    override fun onComplete(task: Task<Any?>) {
        val it = task
        // A successful task hands its result to the SuccessHandler; otherwise the exception goes
        // to the FailureHandler in extra, assuming a failed task carries one.
        with(source as SuccessHandler) {
            if (it.isSuccessful) {
                invoke(it.result)
                return
            }
            val e = it.exception
            (extra as FailureHandler).invoke(e!!)
        }
    }


    override fun accept(orch: RoomsSnapshot) {
        val it = orch
        with(source as RoomsManager) {
            cache!!.updateSimpleRooms(it)

            // The cache is updated before anything is posted. RoomsReadyEvent, sticky like the
            // simple-rooms list, goes out only after both lists and just before the emitter
            // completes. The DEFAULT group list is posted without stickiness.
            EventBus.getDefault().postSticky(SimpleRoomsEvent(cache!!.getSimpleRooms()))
            val group = RoomsGroup.DEFAULT
            EventBus.getDefault().post(
                GroupRoomsEvent(
                    cache!!.getRoomsByGroup(group),
                    group
                )
            )
            EventBus.getDefault().postSticky(RoomsReadyEvent())


            (extra as CompletableEmitter).onComplete()
        }
    }

    /**
     * Builds an updated list from input plus the Impression in extra and returns the
     * write-then-refresh completable for it.
     */
    override fun apply(input: ImpressionList): Any {
        val it = input
        return with(source as ImpressionStore) {
            val builder = ImpressionList.builderFrom(it)
            builder.p()
            ImpressionList.appendImpression(builder.n as ImpressionList, extra as Impression)
            val updated = builder.n() as ImpressionList
            val write = StorageWriteTask(0, storage, updated)
            // Writes the updated list, then refreshes the in-memory copy
            CompletableFromTask(write).andThen(ImpressionCacheUpdater(this, updated))
        }

    }
}
