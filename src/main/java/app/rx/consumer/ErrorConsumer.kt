/*
 * Turns any error into false for a Boolean consumer and discards the Throwable.
 */
package app.rx.consumer

import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(
    val downstream: Consumer<Boolean>
) : Consumer<Throwable> {
    override fun accept(
        throwable: Throwable
    ) {
        downstream.accept(false)
    }
}
