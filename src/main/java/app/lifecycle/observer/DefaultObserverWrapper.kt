/*
 * Adapts a LifecycleCallbacks to DefaultLifecycleObserver by forwarding all six lifecycle
 * callbacks unchanged to base. Because it is a data class, equality and hash depend only on base,
 * so two wrappers around the same callbacks compare equal.
 */
package app.lifecycle.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal data class DefaultObserverWrapper(
    val base : LifecycleCallbacks
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        base.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        base.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        base.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        base.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        base.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        base.onStop(owner)
    }

    override fun toString(): String = "ObscureDefaultLifecycleObserverWrapper(base=$base)"

}
