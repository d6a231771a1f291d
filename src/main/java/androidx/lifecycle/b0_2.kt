package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.a_2

class b0_2(
    @JvmField val a: a_2,
    owner: l0_2,
) : a_2.b_2 {
    @JvmField
    var b = false

    @JvmField
    var c: Bundle? = null

    @JvmField
    val d = lazy { a0_2.c(owner) }

    /**
     * Copies the restored bundle and adds each handle's saved state, skipping empty ones.
     * Resetting b lets the next b() restore again.
     */
    override fun a(): Bundle {
        val bundle = Bundle()
        c?.let { bundle.putAll(it) }
        for ((key, handle) in d.value.d) {
            val savedState = handle.e.a()
            if (savedState != Bundle.EMPTY) {
                bundle.putBundle(key, savedState)
            }
        }
        b = false
        return bundle
    }

    /**
     * Restores only once until a() runs. Later putAll calls overwrite earlier keys.
     */
    fun b() {
        if (!b) {
            val restoredState = a.a("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val stateToRestore = Bundle()
            c?.let { stateToRestore.putAll(it) }
            restoredState?.let { stateToRestore.putAll(it) }
            c = stateToRestore
            b = true
            // initializes the lazily created view model
            d.value
        }
    }
}
