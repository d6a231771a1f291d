package pl.obsalix.msb.messaging.gms

import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.SendException

/**
 * Every override only reads ImplementationSelector.implementation and drops the result. No
 * argument is used, and no superclass method is called.
 */
class GMSMessagingService : FirebaseMessagingService() {

  override fun onDeletedMessages() {
    ImplementationSelector.currentImplementation
  }

  override fun onMessageReceived(message: RemoteMessage) {
    ImplementationSelector.currentImplementation
  }

  override fun onMessageSent(token: String) {
    ImplementationSelector.currentImplementation
  }

  override fun onNewToken(token: String) {
    ImplementationSelector.currentImplementation
  }

  override fun onSendError(token: String, exception: Exception) {
    ImplementationSelector.currentImplementation
  }
}
