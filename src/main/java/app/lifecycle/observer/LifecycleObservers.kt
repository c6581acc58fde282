package app.lifecycle.observer

import androidx.lifecycle.Lifecycle

fun Lifecycle.addObserver(
    observer: LifecycleCallbacks
) {
    this.addObserver(
        DefaultObserverWrapper(
            observer
        )
    )
}

fun Lifecycle.addStateObserver(
    observer: StateListener
) {
    this.addObserver(
        StateObserverWrapper(
            observer
        )
    )
}

fun Lifecycle.removeObserver(
    observer: LifecycleCallbacks
) {
    // Wrappers compare by their base callbacks, so a fresh wrapper matches the registered one
    this.removeObserver(
        DefaultObserverWrapper(
            observer
        )
    )

}
