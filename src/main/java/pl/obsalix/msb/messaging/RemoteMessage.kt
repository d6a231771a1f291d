/*
 * Platform-neutral received message with sender, data map and optional notification, built from a
 * Firebase or an HMS push message.
 */
package pl.obsalix.msb.messaging

data class RemoteMessage(
    val from: String?,
    val data: Map<String, String>,
    val notification: Notification?
) {
    companion object {
        fun fromFirebaseMessage(rm: com.google.firebase.messaging.RemoteMessage): RemoteMessage {
            // The notification is converted only when Firebase supplies one; otherwise the field
            // stays null.
            return RemoteMessage(
                rm.from,
                rm.data,
                if (rm.notification != null) Notification.fromRemoteNotification(rm.notification!!) else null
            )
        }

        fun fromHmsMessage(rm: com.huawei.hms.push.RemoteMessage): RemoteMessage {
            // HMS messages always map to a null notification, so only sender and data carry over.
            return RemoteMessage(
                rm.from,
                rm.dataOfMap,
                null
            )
        }
    }
}
