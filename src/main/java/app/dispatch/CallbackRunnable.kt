package app.dispatch

import android.os.Process
import android.view.animation.Animation
import android.widget.RelativeLayout
import app.threads.EnsSwitchListener
import app.ui.util.WidthAnimation
import com.google.firebase.perf.util.Timer
import pl.obsalix.czateria.backend.service.RoomConnection
import pl.obsalix.czateria.comp.main.popup.common.ClearStartOfRuleListener
import pl.obsalix.czateria.comp.main.popup.common.RestoreStartOfRuleListener
import pl.obsalix.czateria.comp.main.popup.common.SearchLayout

/** Runnable whose body is selected by [kind]. */
class CallbackRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val registry = target as TimerRegistry
                val entry = registry.createEntry(extra as Timer?)
                // A null entry is dropped, so nothing null is added to entries here.
                if (entry != null) {
                    registry.entries.add(entry)
                }
            }

            1 -> {
                target as EnsSwitchListener
                val action = extra as Runnable
                // Any Throwable from the priority call is swallowed, so action.run() is always
                // reached.
                try {
                    Process.setThreadPriority(10)
                } catch (t: Throwable) {
                    // priority change is best-effort
                }
                action.run()
            }

            2 -> {
                val watcher = target as SearchLayout.SearchTextWatcher
                val text = extra as String?
                val layout = watcher.`this$0`
                val consumer = layout.queryConsumer
                // Without a consumer the text is ignored and the clear button is left as it is.
                if (consumer != null) {
                    consumer.accept(text)
                    if (text!!.isEmpty()) {
                        // clearButtonHidden makes each animation run only when the text changes
                        // between empty and non-empty, not on every keystroke.
                        if (!layout.clearButtonHidden) {
                            val measuredWidth = layout.binding.searchContainer.measuredWidth
                            // A zero measured width means the container is not laid out yet; the
                            // button stays and the flag stays false, so the next empty text tries
                            // again.
                            if (measuredWidth != 0) {
                                val width = layout.binding.clearButton.width
                                val container = layout.binding.searchContainer
                                val animation: Animation = WidthAnimation(container, measuredWidth, width)
                                animation.duration = 70L
                                val layoutParams = layout.binding.searchContainer.layoutParams as RelativeLayout.LayoutParams
                                animation.setAnimationListener(ClearStartOfRuleListener(layoutParams))
                                layout.binding.searchContainer.startAnimation(animation)
                                layout.binding.clearButton.visibility = 4
                                layout.clearButtonHidden = true
                            }
                        }
                    } else if (layout.clearButtonHidden) {
                        // Runs only for the first non-empty text after the button was hidden.
                        val measuredWidth = layout.binding.searchContainer.measuredWidth
                        val buttonWidth = layout.binding.clearButton.measuredWidth
                        val container = layout.binding.searchContainer
                        val animation: Animation = WidthAnimation(container, measuredWidth, -buttonWidth)
                        animation.duration = 70L
                        val layoutParams = layout.binding.searchContainer.layoutParams as RelativeLayout.LayoutParams
                        animation.setAnimationListener(RestoreStartOfRuleListener(watcher, layoutParams))
                        layout.binding.searchContainer.startAnimation(animation)
                        layout.clearButtonHidden = false
                    }
                }
            }

            else -> {
                val callback = target as RoomConnection.Callback
                val host = extra as String?
                val connection = callback.`this$0`
                // Any other kind treats target as a RoomConnection.Callback and notifies its
                // owning connection's listener.
                connection.listener.onStateChanged(null, host, connection, true)
            }
        }
    }
}
