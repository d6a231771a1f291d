/*
 * Times an image load: d records the start in milliseconds, then e stores the elapsed time in
 * drawable.s and invalidates the drawable so it redraws.
 */
package app.image

import android.graphics.drawable.Animatable
import u5.d_2
import v5.a_2

class ImageTimingListener(val drawable: a_2) : d_2<Any?>() {

    var startTime: Long = -1

    override fun d(id: String) {
        startTime = System.currentTimeMillis()
    }

    override fun e(
        id: String,
        imageInfo: Any?,
        animatable: Animatable?
    ) {
        val time: Long = System.currentTimeMillis() - startTime
        drawable.s = time
        drawable.invalidateSelf()
    }
}
