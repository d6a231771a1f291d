/*
 * Fires a fixed in-app messaging event through the default FirebaseApp's FirebaseInAppMessaging
 * component, inside the second lambda given to runOnMobileServices, with an empty lambda as the
 * first.
 */
package pl.obsalix.msb.inappmessaging

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import pl.obsalix.msb.core.runOnMobileServices

object InAppMessagingServicesBridge {

    private const val ON_APP_READY_EVENT: String = "onAppReady"

    fun triggerEvent(ctx: Context) {
        runOnMobileServices({}, {
            FirebaseApp.getInstance().get(FirebaseInAppMessaging::class.java)
                    .triggerEvent(ON_APP_READY_EVENT)
        })
    }
}
