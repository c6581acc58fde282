/*
 * Disposes the wrapped RxJava Disposable when the observed lifecycle emits ON_DESTROY and ignores
 * every other event, tying the subscription's end to the owner.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

class DisposeOnDestroyObserver(private val disposable: Disposable) : LifecycleEventObserver {
  override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_DESTROY) {
      disposable.dispose()
    }
  }
}
