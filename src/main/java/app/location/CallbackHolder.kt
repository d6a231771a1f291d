package app.location

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import app.location3.LocationCallbackBridge
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.tasks.OnTokenCanceledListener
import hmslocation.HmsLocationCallbackBridge
import java.lang.reflect.InvocationTargetException
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector

/**
 * The meaning of target depends on the constructor used, and each override casts target to the one
 * type it needs, so a holder only works for the callback matching how it was built.
 */
class CallbackHolder : OnTokenCanceledListener {

    companion object {
        /**
         * Holds the one holder reused for location updates; LocationFunction creates it when it is
         * missing.
         */
        @JvmField
        var current: CallbackHolder? = null
    }

    @JvmField
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor(kind: Int) {
        when (kind) {
            4 -> {
                // Asynchronous handler on the main looper
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // API 28 and later have a public factory for async handlers; older levels reach
                // the same three-argument constructor through reflection with async set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                Boolean::class.javaPrimitiveType,
                            )
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // If the constructor cannot be found or called, this falls back to an
                        // ordinary synchronous main-looper handler.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown by the constructor itself is rethrown unwrapped when
                        // unchecked; a checked cause is wrapped in RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                this.target = handler
            }
            else -> {
                // Every kind other than 4 gets the bridge for the active platform, which receives
                // this holder to route its callbacks.
                this.target = when (ImplementationSelector.currentImplementation) {
                    AdImplementation.GMS -> LocationCallbackBridge(this)
                    AdImplementation.HMS -> HmsLocationCallbackBridge(this)
                }
            }
        }
    }

    /**
     * A RemoteException during cancel is dropped, so cancelling never throws it.
     */
    override fun onCanceled() {
        try {
            (target as ICancelToken).cancel()
        } catch (e: RemoteException) {
            // a failed cancellation is ignored
        }
    }
}
