@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class b0_2(
    @JvmField val a: SavedStateRegistry,
    owner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {
    @JvmField
    var b = false

    @JvmField
    var c: Bundle? = null

    @JvmField
    val d = lazy { owner.savedStateHandlesVM }

    /**
     * Copies the restored bundle and adds each handle's saved state, skipping empty ones.
     * Resetting b lets the next b() restore again.
     */
    override fun saveState(): Bundle {
        val bundle = Bundle()
        c?.let { bundle.putAll(it) }
        for ((key, handle) in d.value.handles) {
            val savedState = handle.savedStateProvider().saveState()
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
            val restoredState = a.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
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
