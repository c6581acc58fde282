package app.lifecycle.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Hands a lifecycle's events to a [StateListener]; equal for the same listener, so a fresh wrapper removes the registered one. */
internal data class StateObserverWrapper(val base: StateListener) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = base.onStateChanged(source, event)
}
