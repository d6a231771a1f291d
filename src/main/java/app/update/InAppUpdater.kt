/*
 * Picks the update implementation at construction from the current mobile services bridge
 * selection. GMS gets AppUpdateController with the snackbar view and callbacks, and HMS gets
 * HmsUpdateImpl with only the activity. config is the shared default UpdateConfig.
 */
package app.update

import android.view.View
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import app.callbacks.UpdateCallbacks
import app.update2.AppUpdateController
import app.update3.HmsUpdateImpl
import pl.obsalix.czateria.comp.main.MainActivity

class InAppUpdater(activity: MainActivity, snackbarView: View, callbacks: UpdateCallbacks) {
    val updateImpl: UpdateController
    val config = DEFAULT_CONFIG

    init {
        val impl = ImplementationSelector.currentImplementation
        // This when is used as an expression without an else branch, so it must cover every
        // constant and adding one requires a branch here.
        updateImpl = when (impl) {
            AdImplementation.GMS -> AppUpdateController(activity, snackbarView, callbacks)
            AdImplementation.HMS -> HmsUpdateImpl(activity)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_CONFIG = UpdateConfig()
    }

    class UpdateConfig {
        val flexibleUpdateDaysValue = 15
        val immediateUpdateDaysValue = 40

        override fun toString(): String {
            return "Config(flexibleUpdateDaysValue=15, immediateUpdateDaysValue=40)"
        }

        /**
         * All instances carry the same fixed values, so any two compare equal and share the
         * constant hash 505.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateConfig) return false
            return true
        }

        override fun hashCode(): Int {
            return 505
        }
    }
}
