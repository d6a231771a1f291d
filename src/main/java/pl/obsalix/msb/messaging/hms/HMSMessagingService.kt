/*
 * Receives HMS push callbacks and hands each one to a single worker thread, so the work runs off
 * the callback thread and in arrival order. Each task checks that the bridge's messagingService is
 * set before passing the converted message, message id, send error or token to MessagingService's
 * companion functions. Any access to the bridge also triggers its one-time initialization. The
 * executor stops accepting tasks when the service is destroyed.
 */
package pl.obsalix.msb.messaging.hms

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import pl.obsalix.msb.messaging.CloudMessagingServicesBridge
import pl.obsalix.msb.messaging.MessagingService

class HMSMessagingService: HmsMessageService() {

    /**
     * One thread and an unbounded queue make tasks run one at a time. Because the core thread may
     * time out, it ends after 60 idle seconds.
     */
    private val executor = ThreadPoolExecutor(
        1, 1, 60, TimeUnit.SECONDS,
        LinkedBlockingQueue()
    ).apply {
        allowCoreThreadTimeOut(true)
    }

    override fun onMessageReceived(remote: RemoteMessage) {
        super.onMessageReceived(remote)
        executor.execute {
            if (CloudMessagingServicesBridge.messagingService != null) {
                MessagingService.validateRemoteMessage(
                    pl.obsalix.msb.messaging.RemoteMessage.fromHmsMessage(remote)
                )
            }

        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        executor.execute {
            // Referencing the bridge makes sure it is initialized
            CloudMessagingServicesBridge
        }
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        executor.execute {
            if (CloudMessagingServicesBridge.messagingService != null) {
                MessagingService.validateMsgId(msgId)
            }

        }
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        executor.execute {
            if (CloudMessagingServicesBridge.messagingService != null) {
                MessagingService.validateSendError(msgId, exception)
            }

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        executor.execute {
            if (CloudMessagingServicesBridge.messagingService != null) {
                MessagingService.validateToken(token)
            }
        }
    }

    override fun onDestroy() {
        // Tasks already queued still run, but no new tasks are accepted.
        executor.shutdown()
        super.onDestroy()
    }
}
