package app.lifecycle

import androidx.lifecycle.Observer

/** Passes on to [observer] only the values set after it starts observing, not the one the LiveData holds already. */
class ObserverWrapper<T>(private val observer: Observer<T>) : Observer<T> {
    private var first = true

    override fun onChanged(value: T) {
        if (first) {
            first = false
            return
        }
        observer.onChanged(value)
    }
}
