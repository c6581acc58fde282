/*
 * Lets Rx sources stop when subscribed off the main thread, returning false after signalling an
 * error.
 */
package rx.main.thread

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun <T : Any> Observer<T>.checkMainThread() : Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // The Observer contract needs onSubscribe before any onError, hence the empty Disposable.
        onSubscribe(Disposable.empty())
        onError(
            IllegalStateException("" +
                    "Expected to be called on the main thread but was "
                    + Thread.currentThread().name
            )
        )
        return false
    }
    return true
}
