/*
 * Immutable notification model that copies the image URI, body and title from a Firebase
 * notification.
 */
package pl.obsalix.msb.messaging

import android.net.Uri

data class Notification(
    val imageUrl: Uri?,
    val body: String?,
    val title: String?
) {
    companion object {
        fun fromRemoteNotification(n: com.google.firebase.messaging.RemoteMessage.Notification): Notification {
            return Notification(n.imageUrl, n.body, n.title)
        }
    }
}
