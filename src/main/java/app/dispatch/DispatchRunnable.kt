/*
 * Runs one of four bodies, chosen by kind. Kind 1 passes a key and a resource to a cache, then
 * notifies the cache's listener and closes the resource even if processing fails. Kind 2 wraps an
 * action and a callback and submits them to a task executor's executor. Any other kind connects a
 * RoomConnection through a Bootstrap, in four steps: it checks the bootstrap, creates a ChatRoom
 * channel by reflection, registers it with the group, and then connects. The connect happens right
 * away if registration already succeeded, or from a listener once it completes. The completion
 * handler is attached to whichever future results.
 */
package app.dispatch

import app.bootstrap.Bootstrap
import app.bootstrap.BootstrapBase
import app.bootstrap.RegistrationListener
import app.bootstrap.UnattachedChannel
import app.cache.Cache
import app.channel.ChatRoom
import app.concurrent.Channel
import app.concurrent.ChannelFuture
import app.concurrent.FailedChannelFuture
import app.eventloop.ImmediateExecutor
import app.keys.Key
import app.perf.SessionDetails
import app.resource.Resource
import app.tasks.Task
import app.tasks.TaskExecutor
import com.google.firebase.crashlytics.internal.common.h
import com.google.firebase.perf.session.gauges.GaugeManager
import io.netty.channel.ChannelException
import java.net.InetSocketAddress
import pl.obsalix.czateria.backend.service.RoomConnection
import pl.obsalix.czateria.backend.service.ServiceResultPoster

/** Runnable whose body is selected by [kind]. */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @JvmField val extra2: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> GaugeManager.d(
                target as GaugeManager?,
                extra as String?,
                extra2 as SessionDetails?,
            )

            1 -> {
                val cache = target as Cache
                val key = extra as Key?
                val resource = extra2 as Resource?
                val listener = cache.listener
                // The finally block notifies the listener and closes the resource whether or not
                // process throws. A null resource throws at the !! before close is reached.
                try {
                    cache.process(key, resource)
                } finally {
                    listener.onProcessed(key, resource!!)
                    resource.close()
                }
            }

            2 -> {
                val taskExecutor = target as TaskExecutor
                val action = extra as Runnable?
                val callback = extra2 as Task.Callback?
                taskExecutor.executor.execute(h(1, action, callback))
            }

            else -> {
                val connection = target as RoomConnection
                val bootstrap = extra as Bootstrap
                val completionHandler = extra2 as ServiceResultPoster?
                val address = InetSocketAddress.createUnresolved(connection.host, connection.endpoint.port())
                if (address == null) {
                    throw NullPointerException("remoteAddress")
                }
                // Each missing bootstrap part throws before any channel is created, checked in
                // this order: group, factory, then handler.
                if (bootstrap.group == null) {
                    throw IllegalStateException("group not set")
                }
                if (bootstrap.channelFactory == null) {
                    throw IllegalStateException("channel or channelFactory not set")
                }
                if ((bootstrap.config.bootstrap as Bootstrap).handler == null) {
                    throw IllegalStateException("handler not set")
                }

                // Create and initialise the channel; failures here end up in a failed future.
                var channel: Channel? = null
                var failure: Throwable? = null
                // A failure in construction, wrapped in ChannelException, or in initChannel is
                // stored in failure instead of thrown, so it reaches the completion handler
                // through a failed future.
                try {
                    val created = try {
                        ChatRoom::class.java.getConstructor().newInstance() as Channel
                    } catch (t: Throwable) {
                        throw ChannelException("Unable to create Channel from class " + ChatRoom::class.java, t)
                    }
                    channel = created
                    bootstrap.initChannel(created)
                } catch (t: Throwable) {
                    failure = t
                }

                var future: ChannelFuture
                if (failure == null) {
                    val created = channel!!
                    future = (bootstrap.config.bootstrap as Bootstrap).group.register(created)
                    // If registration's future already carries a cause, the channel is closed:
                    // normally if it got registered, forcibly if not.
                    if (future.cause() != null) {
                        if (created.isRegistered()) {
                            created.close()
                        } else {
                            created.internals().closeForcibly()
                        }
                    }
                } else {
                    val failed: FailedChannelFuture
                    // A non-null channel here means construction succeeded but initChannel failed,
                    // so that channel is force-closed and owns the failed future. If construction
                    // itself failed, an UnattachedChannel takes that role.
                    if (channel != null) {
                        channel.internals().closeForcibly()
                        failed = FailedChannelFuture(channel, ImmediateExecutor.INSTANCE)
                        failed.setFailure(failure)
                    } else {
                        failed = FailedChannelFuture(UnattachedChannel(), ImmediateExecutor.INSTANCE)
                        failed.setFailure(failure)
                    }
                    future = failed
                }

                val registered = future.channel()
                // A finished, successful registration connects at once. A finished, failed one
                // keeps its failed future, so the completion handler sees the registration error.
                if (future.isDone()) {
                    if (future.isSuccess()) {
                        future = bootstrap.connect(registered, address, registered.newPromise())
                    }
                } else {
                    // Connect once registration completes.
                    val pending = BootstrapBase.PendingPromise(registered)
                    // The listener performs the connect once registration finishes. The pending
                    // promise returned here is what the completion handler observes.
                    future.addListener(RegistrationListener(bootstrap, pending, registered, address))
                    future = pending
                }
                future.addListener(completionHandler)
            }
        }
    }
}
