package app.rx.consumer

import o000O0o0.oO0OoOOO.oO0OoOOO.ooO0OO0.OoooOOO

class ErrorConsumer(
    val downstream: OoooOOO<Boolean>
) : OoooOOO<Throwable> {
    override fun accept(
        throwable: Throwable
    ) {
        downstream.accept(false)
    }
}
