/*
 * Keeps StateListeners without duplicates and calls each in registration order from applyTo; the
 * copy-on-write list lets a listener unregister itself during applyTo without disturbing the loop.
 */
package app.cache.monitor

import android.app.Activity
import app.cache.monitor.core.listener.StateListener
import java.util.concurrent.CopyOnWriteArrayList

/** The state listeners, each told of a screen's title visibility. */
class ChargeStore {
    private val listeners = CopyOnWriteArrayList<StateListener>()

    fun register(listener: StateListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: StateListener) {
        listeners.remove(listener)
    }

    fun applyTo(activity: Activity, visible: Boolean) {
        listeners.forEach { it.onStateChanged(activity, visible) }
    }
}
