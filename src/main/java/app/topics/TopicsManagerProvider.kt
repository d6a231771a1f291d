/*
 * Picks a Topics API implementation from the API level and the reported extension versions, then
 * wraps it in CommonTopicsManager. CommonTopicsManager exposes the suspending getTopics call as a
 * ListenableFuture. createTopicsManager returns null when no version qualifies or the adservices
 * classes cannot be loaded, so callers must check for null before calling getTopicsAsync.
 */
package app.topics

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import t1.a_2
import t1.b_2
import y1.g_2
import y1.h
import y1.i_2
import y1.j_2
import y1.k_2

abstract class TopicsManagerProvider {
    companion object {
        @JvmStatic
        fun createTopicsManager(context: Context): CommonTopicsManager? {
            val sdkInt = Build.VERSION.SDK_INT
            // Each extension version is only read on the API levels that report it
            val extendedServicesArtifactVersion = if (sdkInt >= 33) b_2.a.a() else 0
            // This version is read only on API 31 and 32. On any other level it stays 0, so the OS
            // branches below cannot match there.
            val osArtifactVersion = if (sdkInt == 31 || sdkInt == 32) a_2.a.a() else 0
            // Extension versions 11 and up, 5 to 10, and exactly 4 each pick their own class.
            // Versions 1 to 3 fall through to the OS checks, and on API 33 and up those see 0 and
            // yield null.
            val apiTopicsManager: TopicsManager? =
                if (extendedServicesArtifactVersion >= 11) {
                    i_2(context)
                } else if (extendedServicesArtifactVersion >= 5) {
                    k_2(context)
                } else if (extendedServicesArtifactVersion == 4) {
                    j_2(context)
                } else if (osArtifactVersion >= 11) {
                    // A missing adservices library shows up as NoClassDefFoundError. It is logged
                    // and turned into null instead of propagating.
                    try {
                        g_2(context)
                    } catch (ex: NoClassDefFoundError) {
                        Log.d(
                            "TopicsManager",
                            "Unable to find adservices code, check manifest for uses-library tag, versionS=$osArtifactVersion"
                        )
                        null
                    }
                } else if (osArtifactVersion >= 9) {
                    try {
                        h(context)
                    } catch (ex: NoClassDefFoundError) {
                        Log.d(
                            "TopicsManager",
                            "Unable to find adservices code, check manifest for uses-library tag, versionS=$osArtifactVersion"
                        )
                        null
                    }
                } else {
                    null
                }
            return apiTopicsManager?.let { CommonTopicsManager(it) }
        }
    }

    class CommonTopicsManager(val impl: TopicsManager) : TopicsManagerProvider() {
        fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call builds a new scope on the main dispatcher and runs getTopics there,
            // returning the resulting Deferred as a ListenableFuture.
            return CoroutineScope(Dispatchers.Main).async(
                block = {
                    impl.getTopics(request)
                }
            ).asListenableFuture()
        }
    }
}
