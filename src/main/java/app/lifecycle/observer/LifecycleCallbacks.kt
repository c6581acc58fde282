/*
 * Lifecycle hooks with empty default bodies, so implementers override only the events they need.
 */
package app.lifecycle.observer

import androidx.lifecycle.LifecycleOwner

interface LifecycleCallbacks {
    fun onCreate(owner: LifecycleOwner) {}
    fun onDestroy(owner: LifecycleOwner) {}
    fun onPause(owner: LifecycleOwner) {}
    fun onResume(owner: LifecycleOwner) {}
    fun onStart(owner: LifecycleOwner) {}
    fun onStop(owner: LifecycleOwner) {}
}
