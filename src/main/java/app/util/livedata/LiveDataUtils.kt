package app.util.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.disposables.Disposable

object LiveDataUtils {
    @JvmStatic
    fun <T> observeForeverUntil(liveData: LiveData<T>, predicate: (T) -> Boolean) {
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                if (predicate(value)) liveData.removeObserver(this)
            }
        }
        liveData.observeForever(observer)
    }

    @JvmStatic
    fun disposeSafely(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**  Observe a LiveData only until the given [predicate] returns true.
     *
     * @param liveData The LiveData to observe
     * @param lifecycleOwner The lifecycle owner to bind the observation to
     * @param predicate Condition that determines when to stop observing
     */
    @JvmStatic
    fun <T> observeUntil(
        liveData: LiveData<T>,
        lifecycleOwner: LifecycleOwner,
        predicate: (T) -> Boolean
    ) {
        liveData.observe(lifecycleOwner) { value ->
            if (predicate(value)) {
                liveData.removeObservers(lifecycleOwner)
            }
        }
    }
}
