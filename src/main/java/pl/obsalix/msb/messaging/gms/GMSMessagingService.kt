package pl.obsalix.msb.messaging.gms

import platform.ImplementationSelector

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.SendException

/**
 * Every override only reads ImplementationSelector.implementation and drops the result. No
 * argument is used, and no superclass method is called.
 */
class GMSMessagingService : FirebaseMessagingService() {

  override fun d() {
    ImplementationSelector.implementation
  }

  override fun e(message: RemoteMessage?) {
    ImplementationSelector.implementation
  }

  override fun f(token: String) {
    ImplementationSelector.implementation
  }

  override fun g(token: String) {
    ImplementationSelector.implementation
  }

  override fun h(token: String, exception: SendException?) {
    ImplementationSelector.implementation
  }
}
