package app.rx.consumer

import io.reactivex.rxjava3.functions.Consumer as OoooOOO

class ErrorConsumer(
    val downstream: OoooOOO<Boolean>
) : OoooOOO<Throwable> {
    override fun accept(
        throwable: Throwable
    ) {
        downstream.accept(false)
    }
}
