package app.callbacks

import io.reactivex.functions.Function

/**
 * A Kotlin function handed to RxJava as its Function (the board scheduler's fetch, `q0_2`).
 */
class FunctionAdapter<T, R : Any>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(value: T & Any): R = function(value)
}
