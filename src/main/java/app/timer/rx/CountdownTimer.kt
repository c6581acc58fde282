/*
 * Counts down from a duration to zero as a stream of remaining values, delivering ticks on the
 * main thread. Each stream is composed with the transformer that bindToLifecycle returns from a
 * StateHolder built for the lifecycle owner. That holder is created lazily on the first stream
 * built, and is then shared by every later stream of this instance.
 */
package app.timer.rx

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import app.state.StateHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountdownTimer(lifecycleOwner: LifecycleOwner) {
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner
    private val timerSourceLazy = lazy { StateHolder(this.lifecycleOwner) }

    private fun timerSource(): StateHolder {
        return timerSourceLazy.value
    }

    private fun computeRemaining(total: Long, t: Long): Long {
        return total - t
    }

    // Binds the stream to the owner's lifecycle
    private fun <T : Any> Observable<T>.timerTransform() = this.compose(
        timerSource().bindToLifecycle<T>()
    )

    fun startCountdown(
        duration: Long,
        unit: TimeUnit,
        onTick: Consumer<Long>? = null,
        onFinish: Consumer<Long>? = null
    ): Disposable {
        // interval emits 0, 1, 2 and so on, take(duration + 1) keeps 0..duration, and map turns
        // them into the time left: duration 3 gives 3, 2, 1, 0.
        return Observable.interval(0, 1, unit)
            .take(duration + 1)
            .map { t -> computeRemaining(duration, t) }
            .timerTransform()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { value ->
                onTick?.accept(value)
                if (value == 0L) {
                    // Runs after onTick for the same value, so on the last tick both callbacks get
                    // 0; with duration 0 this happens at once.
                    onFinish?.accept(value)
                }
            })
    }

    /**
     * Emits 0 to count - 1 and sets no scheduler, so ticks arrive on interval's default
     * computation scheduler.
     */
    fun ticker(unit: TimeUnit, count: Long): Observable<Long> {
        return Observable.interval(0, 1, unit)
            .take(count)
            .timerTransform()
    }
}
