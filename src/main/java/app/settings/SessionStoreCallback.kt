/*
 * Acts as a single-argument function whose behaviour is picked by kind. With kind 0, target is an
 * AboutAppFragment and arg is a string. An id is then requested from whichever mobile services
 * provider is active, and a CopyIdCallback built from the fragment and that string receives the
 * result. Any other kind treats target as j0_2 and arg as a CorruptionException, logs it and
 * returns an i0_2.
 */
package app.settings

import android.util.Log
import androidx.datastore.core.CorruptionException
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import jd.i0_2
import jd.j0_2
import com.google.firebase.installations.FirebaseInstallations as c_2

class SessionStoreCallback(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {

    /**
     * Each nonzero kind goes to the else branch, and a mismatched target or arg fails its cast
     * with ClassCastException.
     */
    override fun invoke(arg: Any?): Any? =
        when (this.kind) {

            0 -> run {
                val fragment = this.target as AboutAppFragment
                val adsId = arg as String
                val context = fragment.requireContext()
                val listener = CopyIdCallback(fragment, adsId)

                // The id is fetched through whichever mobile services provider is active
                when (ImplementationSelector.currentImplementation) {
                    AdImplementation.GMS -> {
                        // Requests the Firebase Installations id as an asynchronous task, and the
                        // listener is reached only when it completes.
                        val task = c_2.getInstance().id
                        task.addOnCompleteListener(com.google.firebase.crashlytics.c_2(7, listener))
                    }
                    AdImplementation.HMS -> ImplementationSelector.startHms(listener, context)
                }
                // Kind 0 returns Unit at once, and any result arrives later through the listener.
                Unit
            }

            else -> run {
                val store = this.target as j0_2
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", arg as CorruptionException)
                i0_2(store.a.a(null), null, null)
            }
        }
}
