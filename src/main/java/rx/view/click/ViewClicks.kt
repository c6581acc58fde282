/*
 * Extension returning a ClickObservable that emits Unit on each click of this view.
 */
package rx.view.click

import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.rxjava3.core.Observable

@CheckResult
fun View.clicks(): Observable<Unit> {
    return ClickObservable(this)
}
