/*
 * Lets a lifecycle-bound source end the stream of whoever subscribed to its observable.
 * Subscribing to LifecycleObservable creates a LifecycleEmitter for that observer and stores it.
 * Later, dispose on the source completes that observer at most once and then disposes the emitter.
 * If observable is unset or nothing has subscribed yet, dispose does nothing.
 */
package app.web.lifecycle

import androidx.lifecycle.LifecycleObserver
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

abstract class LifecycleBoundSource<R : Any> : Disposable, LifecycleObserver {
    @JvmField
    var observable: LifecycleObservable? = null
    abstract fun fetchData(): R

    /**
     * Completes the subscribed observer once, then disposes its emitter.
     */
    override fun dispose() {
        val observable = this.observable
        if (observable != null) {
            val emitter = observable.emitter
            if (emitter != null) {
                // The compareAndSet lets only one caller win, so repeated or concurrent dispose
                // calls deliver onComplete just once; dispose below still runs every time.
                if (!emitter.isDisposed && emitter.disposed.compareAndSet(false, true)) {
                    emitter.observer.onComplete()
                }
                emitter.dispose()
            }
        }
    }

    inner class LifecycleObservable : Observable<R>() {
        @JvmField
        var emitter: LifecycleEmitter? = null

        public override fun subscribeActual(observer: Observer<in R>) {
            // A new subscription replaces the stored emitter, so dispose reaches only the most
            // recent observer.
            val newEmitter = LifecycleEmitter(observer)
            emitter = newEmitter
            observer.onSubscribe(newEmitter)
        }


        inner class LifecycleEmitter(@JvmField val observer: Observer<in R>) :
            MainThreadDisposable() {
            @JvmField
            val disposed: AtomicBoolean = AtomicBoolean()

            // Nothing to release when disposed.
            override fun onDispose() {}


        }
    }

}
