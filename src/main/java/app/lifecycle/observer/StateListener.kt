/*
 * Functional listener taking a lifecycle owner and an event, usable as a lambda.
 */
package app.lifecycle.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun interface StateListener {
    fun onStateChanged(source : LifecycleOwner, event : Lifecycle.Event)
}
