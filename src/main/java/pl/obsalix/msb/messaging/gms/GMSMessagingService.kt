/*
 * Receives Firebase Cloud Messaging callbacks for deleted, received and sent messages, for new
 * tokens and for send errors. Each override only reads ImplementationSelector.implementation and
 * discards the value. None of them passes the message, token or exception on, and none calls the
 * superclass.
 */
package pl.obsalix.msb.messaging.gms

import platform.ImplementationSelector

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.SendException

class GMSMessagingService : FirebaseMessagingService() {

  override fun onDeletedMessages() {
    ImplementationSelector.implementation
  }

  override fun onMessageReceived(message: RemoteMessage) {
    ImplementationSelector.implementation
  }

  override fun onMessageSent(token: String) {
    ImplementationSelector.implementation
  }

  override fun onNewToken(token: String) {
    ImplementationSelector.implementation
  }

  override fun onSendError(token: String, exception: Exception) {
    ImplementationSelector.implementation
  }
}
