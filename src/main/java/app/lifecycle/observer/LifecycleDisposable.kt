/*
 * Ties a DisposableHandle to a LifecycleOwner through an observer registered at construction,
 * which disposes on ON_DESTROY and re-arms on ON_CREATE. The disposed flag and the paused
 * ObservableBoolean move together, and disposed changes only through compareAndSet, so each
 * transition sets paused once.
 */
package app.lifecycle.observer

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.DisposableHandle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Disposable bound to a lifecycle: disposed on ON_DESTROY and re-armed on ON_CREATE.
 */
class LifecycleDisposable(
    owner: LifecycleOwner
) : DisposableHandle {
    val paused = ObservableBoolean(false)
    val disposed = AtomicBoolean(false)

    inner class StateObserver : StateListener {
        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            when(event) {
                Lifecycle.Event.ON_CREATE -> {
                    if (disposed.get()) {
                        // The get check is a quick pre-test, while compareAndSet lets only one
                        // caller clear the flag and unpause.
                        if (disposed.compareAndSet(true, false)) {
                            paused.set(false)
                        }
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    if (!disposed.get()) {
                        dispose()
                    }
                }
                else -> {}
            }
        }
    }

    init {
        owner.lifecycle.addObserver(
            StateObserverWrapper(base = StateObserver())
        )
    }

    override fun dispose() {
        // Repeated calls do nothing, because only the first caller to win compareAndSet sets
        // paused to true.
        if (disposed.compareAndSet(false, true)) {
            paused.set(true)
        }
    }

}
