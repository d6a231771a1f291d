/*
 * Polls for dynamic message data and forwards newer board data to the registered callbacks. Each
 * tick of the interval is mapped to a Single, with work subscribed on the IO scheduler and results
 * observed on the Android main thread. A successful result is logged when EnvSwitchListener is
 * enabled, saved to BoardPref and dispatched. Callbacks receive board data only when its version
 * is above the accepted version that storeBoardVersion saves. An error ends the stream and starts
 * a new one.
 */
package app.board

import androidx.activity.q0_2
import app.callbacks.ConsumerAdapter
import app.callbacks.FunctionAdapter
import app.env.EnvSwitchListener
import app.listeners.FooterResultHandler
import logging.Logger2
import io.reactivex.disposables.Disposable
import pl.obsalix.rodo.RodoConsent
import pl.obsalix.rodo.dynamic.BoardData
import pl.obsalix.rodo.dynamic.DynamicMessageData
import pl.obsalix.rodo.dynamic.pref.BoardPref
import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object BoardDataScheduler {

    var boardKey: String? = null
    val listeners = ArrayList<BoardCallback>()
    var subscription: Disposable? = null
    var board: RodoConsent.Settings? = null
    val pending = ArrayList<Any>()

    init {
        // Polling starts the first time the object is accessed, with no initial delay.
        scheduleFetch(0)
    }

    fun storeBoardVersion(boardData: BoardData) {
        val bV = boardData.version
        BoardPref.prefBoardDataAcceptedId = bV
    }

    fun dispatchData(msg: DynamicMessageData) {
        val boardData = msg.toBoardData()
        val acceptedId = BoardPref.prefBoardDataAcceptedId
        // With a stored accepted id of 3, version 4 is dispatched and version 3 or lower is
        // dropped, so storing a version mutes it and all older ones.
        if (boardData.version > acceptedId) {
            listeners.forEach { it.onBoardData(boardData) }
        }
    }

    fun scheduleFetch(delay: Long) {
        // The first tick comes after delay seconds, then one every 3600 seconds.
        subscription = Observable
            .interval(delay, 60 * 60, TimeUnit.SECONDS)
            .flatMapSingle(FunctionAdapter(q0_2(1)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(FooterResultHandler(2, this::doOnSuccess), ConsumerAdapter(2, this::doOnError))
    }

    private fun doOnSuccess(data: DynamicMessageData) {
        val message = "dynamic message data: $data"
        if (EnvSwitchListener.enabled)
            Logger2.log(message)
        BoardPref.prefDynamicMessageData = data
        dispatchData(data)
    }

    private fun doOnError(e: Throwable) {
        val message = "dynamic message error: $e"
        if (EnvSwitchListener.enabled)
            Logger2.log(message)
        // The errored stream has already terminated, so a new one is started and its first fetch
        // waits one hour.
        scheduleFetch(60 * 60)
    }
}
