package factories

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * The application's RxJava error handler (kind 3): an error that no subscriber can take any more,
 * e.g. from a socket closed after its stream was disposed, is logged instead of ending the process.
 */
class CallbackFactory(@JvmField val kind: Int) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t, "undeliverable rx error")
    }
}
