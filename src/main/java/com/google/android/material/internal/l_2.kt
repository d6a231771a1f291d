/*
 * Measures a string with one anti-aliased TextPaint, caching its width in c and its ascent in d,
 * with e marking them stale. Setting a text appearance through b restyles the paint, marks the
 * values stale and notifies the callback held weakly in f. A font failure reported to the field b
 * also marks them stale.
 */
package com.google.android.material.internal

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import com.google.android.material.resources.TextAppearanceFontCallback as FontLoadCallback

import com.google.android.material.resources.TextAppearance as TextStyle

import java.lang.ref.WeakReference

class l_2(callback: l_2.b_2?) {
    @JvmField
    var c = 0f

    @JvmField
    var d = 0f

    @JvmField
    var g: TextStyle? = null

    @JvmField
    val a: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    // Marks the measurements as stale and notifies the callback when a font could not be used
    @JvmField
    val b: FontLoadCallback = object : FontLoadCallback() {
        override fun onFontRetrievalFailed(reason: Int) {
            e = true
            val helperCallback = f.get()
            helperCallback?.a()
        }

        // When fontResolved is true the values stay as they are; only an unresolved font marks
        // them stale.
        override fun onFontRetrieved(tf: Typeface?, fontResolved: Boolean) {
            if (!fontResolved) {
                e = true
                val helperCallback = f.get()
                helperCallback?.a()
            }
        }
    }

    @JvmField
    var e = true

    @JvmField
    var f: WeakReference<b_2?> = WeakReference(null)

    /**
     * Held weakly, so this helper does not keep the callback alive; once it is collected, every
     * notification is skipped.
     */
    init {
        f = WeakReference(callback)
    }

    interface b_2 {
        fun a()
        fun getState(): IntArray
        fun onStateChange(state: IntArray): Boolean
    }

    /** Measures the width and the ascent of [text]. */
    fun a(text: String?) {
        // Null text gives 0 for both width and ascent; otherwise ascent is made positive, since
        // Android font metrics report it as negative.
        c = if (text == null) 0f else a.measureText(
            text,
            0,
            text.length
        )
        d = if (text != null) Math.abs(a.fontMetrics.ascent) else 0f
        e = false
    }

    /** Applies [textAppearance] to the paint and notifies the callback. */
    fun b(textAppearance: TextStyle?, context: Context) {
        // The identity check skips all work when the same appearance object is set again. A null
        // appearance is stored and still notifies the callback, but it leaves the paint and e
        // untouched.
        if (this.g !== textAppearance) {
            this.g = textAppearance
            if (textAppearance != null) {
                val paint = a
                val fontCallback = b
                textAppearance.updateMeasureState(context, paint, fontCallback)
                val helperCallback = f.get()
                if (helperCallback != null) {
                    // Set before updateDrawState, which picks the text color for this drawable
                    // state.
                    paint.drawableState = helperCallback.getState()
                }
                textAppearance.updateDrawState(context, paint, fontCallback)
                e = true
            }
            val helperCallback = f.get()
            if (helperCallback != null) {
                helperCallback.a()
                helperCallback.onStateChange(helperCallback.getState())
            }
        }
    }
}
