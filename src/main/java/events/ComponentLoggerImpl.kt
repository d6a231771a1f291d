package events

import java.util.logging.Level
import org.greenrobot.eventbus.Logger
import timber.log.Timber

/**
 * Routes the event bus's own log lines to Timber, as the old `EventBusCustomLogger` did. The
 * application installs kind 13 on the default bus; the level is not passed on.
 */
class ComponentLoggerImpl(@JvmField val kind: Int) : Logger {

    override fun log(level: Level, msg: String) {
        Timber.d(msg)
    }

    override fun log(level: Level, msg: String, th: Throwable) {
        Timber.e(th, msg)
    }
}
