package app.callbacks

import android.view.ViewGroup
import android.widget.Toast
/* Imports of the library branches below, which stay out of the build:
import com.google.gson.JsonIOException
import factory.InstanceFactory
*/
import app.chat.bridge.ServiceClient as ChatConnection
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Predicate as ValueFilter
import io.reactivex.functions.Function as ValueMapper
import io.reactivex.functions.Action as VoidAction
import pl.obsalix.czateria.R
import pl.obsalix.czateria.backend.service.ChatServiceHandler
import callbacks.ValueProvider
/*
import streams.StreamSource
import updates.ChatUpdatesDTO
*/

/**
 * Each method casts `target` to a different type. Only the method matching the wrapped object may
 * be called, or the cast throws ClassCastException.
 * Built: the font panel's fetch error, the chat service's app-state provider and the connection's
 * disconnect action. In comments, not built: the mapper over `androidx.activity.q0_2` (waits for that
 * class and for `streams.StreamSource`), and the merged library branches that nothing of
 * the app constructs (Gson's failing instance factory, Firebase in-app messaging's campaign-window filter).
 */
class ConsumerWrapper(val target: Any?) : ValueConsumer<Any?>, /* ValueMapper<Any, Any>, ValueFilter<Any?>, */ VoidAction, /* InstanceFactory<Any?>, */ ValueProvider<Any?> {
    /**
     * Shows the same generic fetch error whatever the throwable is.
     */
    override fun accept(error: Any?) {
        val throwable = error as Throwable
        Toast.makeText((target as ViewGroup).context, R.string.global_setting_fetch_error, Toast.LENGTH_SHORT).show()
    }

    /* Not built (see the class comment):
    override fun apply(value: Any): Any {
        return (target as androidx.activity.q0_2).invoke(value) as StreamSource
    }

    /**
     * Always throws, with `target` as the message.
     */
    override fun create(): Any? {
        throw JsonIOException(target as String)
    }
    */

    override fun get(): Any? {
        return (target as ChatServiceHandler).appState
    }

    override fun run() {
        (target as ChatConnection).disconnect()
    }

    /* Not built (see the class comment):
    // Lets an update through when the filter is bypassed, or when the current time lies inside its payload's window.
        override fun test(p0: Any?): Boolean {
        val updates = p0 as ChatUpdatesDTO
        val settings = (target as UpdateStreamManager).settings
        if (!settings.allowAll) {
            val currentDate = (target as UpdateStreamManager).clock
            val updateStartDate: Long
            val updateEndDate: Long
            when (updates.fetchType()) {
                ChatUpdatesDTO.PayloadType.VANILLA_PAYLOAD -> {
                    updateStartDate = updates.vanillaPayload().start()
                    updateEndDate = updates.vanillaPayload().end()
                }
                ChatUpdatesDTO.PayloadType.EXPERIMENTAL_PAYLOAD -> {
                    updateStartDate = updates.experimentalPayload().start()
                    updateEndDate = updates.experimentalPayload().end()
                }
                else -> {
                    // An unknown payload type is rejected while the filter is active.
                    return false
                }
            }
            val currentDateInstant = currentDate.now()
            // Both bounds are exclusive. With start 100 and end 200, now = 100 or 200 is rejected
            // and 150 passes.
            return currentDateInstant > updateStartDate && currentDateInstant < updateEndDate
        }
        return true
    }
    */
}
