/*
 * Only kind 2 has a body, so any other kind does nothing. The body passes the latest search text
 * to the layout's filtering consumer. It then animates the root layout's width to hide the clear
 * button when the text becomes empty, or to bring it back when text reappears. The layout's
 * clearButtonHidden flag records the current state, so each animation runs once per change rather
 * than on every keystroke.
 */
package app.dispatch

import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import app.ui.util.WidthAnimation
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
            2 -> {
                val watcher = target as SearchLayout.SearchTextWatcher
                val text = extra as String?
                val layout = watcher.owner
                val consumer = layout.filteringConsumer
                // With no consumer set, nothing happens, including the button animation. The
                // text!! below throws if extra was null.
                if (consumer != null) {
                    consumer.accept(text)
                    if (text!!.isEmpty()) {
                        // The hide animation only starts if the button is not already hidden.
                        if (!layout.clearButtonHidden) {
                            val measuredWidth = layout.binding.rootLayout.measuredWidth
                            // When the root layout's measured width is zero, the animation is
                            // skipped and the flag stays false, so a later empty text can try
                            // again.
                            if (measuredWidth != 0) {
                                val width = layout.binding.clearButton.width
                                val container = layout.binding.rootLayout
                                val animation: Animation = WidthAnimation(container, measuredWidth, width)
                                // Both width animations last 70 ms, and each gets the root
                                // layout's RelativeLayout params for its listener.
                                animation.duration = 70L
                                val layoutParams = layout.binding.rootLayout.layoutParams as RelativeLayout.LayoutParams
                                animation.setAnimationListener(ClearStartOfRuleListener(layoutParams))
                                layout.binding.rootLayout.startAnimation(animation)
                                // The button becomes invisible right away, without waiting for the
                                // animation. The flag is set only in this path.
                                layout.binding.clearButton.visibility = View.INVISIBLE
                                layout.clearButtonHidden = true
                            }
                        }
                    } else if (layout.clearButtonHidden) {
                        // This restore path has no zero-width check. It passes the button's
                        // negated measured width and clears the flag as soon as the animation
                        // starts.
                        val measuredWidth = layout.binding.rootLayout.measuredWidth
                        val buttonWidth = layout.binding.clearButton.measuredWidth
                        val container = layout.binding.rootLayout
                        val animation: Animation = WidthAnimation(container, measuredWidth, -buttonWidth)
                        animation.duration = 70L
                        val layoutParams = layout.binding.rootLayout.layoutParams as RelativeLayout.LayoutParams
                        animation.setAnimationListener(RestoreStartOfRuleListener(watcher, layoutParams))
                        layout.binding.rootLayout.startAnimation(animation)
                        layout.clearButtonHidden = false
                    }
                }
            }
        }
    }
}
