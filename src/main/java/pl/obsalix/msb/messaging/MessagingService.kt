/*
 * Open class whose companion functions take sent message ids, send errors, received messages and
 * new tokens.
 */
package pl.obsalix.msb.messaging

open class MessagingService {

    companion object {

        fun validateMsgId(msgId: String) {

        }

        fun validateSendError(msgId: String, exception: Exception) {

        }

        fun validateRemoteMessage(rm: RemoteMessage) {

        }

        fun validateToken(token: String) {

        }
    }
}
