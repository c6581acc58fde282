package app.state

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * Ties Rx streams and event flows to an owner: they end when the owner's lifecycle is destroyed
 * or when [dispose] is called.
 */
class StateHolder(owner: LifecycleOwner? = null) {
    private val end = PublishSubject.create<Unit>()
    private val flows = ConcurrentHashMap<Any, EventFlow<*>>()

    @Volatile
    var disposed = false
        private set

    init {
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dispose()
        })
    }

    fun <T : Any> bindToLifecycle(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> if (disposed) Observable.empty() else upstream.takeUntil(end) }

    @Suppress("UNCHECKED_CAST")
    fun <T> eventFlow(): EventFlow<T> = flows.getOrPut(EventFlow::class) { EventFlow<T>(this) } as EventFlow<T>

    fun dispose() {
        if (disposed) return
        disposed = true
        end.onNext(Unit)
        end.onComplete()
    }

    /** A stream of events that ends with its holder. */
    class EventFlow<T> internal constructor(private val holder: StateHolder) {
        private val subject = PublishSubject.create<Any>()

        fun post(value: Any) = subject.onNext(value)

        @Suppress("UNCHECKED_CAST")
        fun asObservable(): Observable<T & Any> = subject.takeUntil(holder.end) as Observable<T & Any>
    }
}
