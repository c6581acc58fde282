package app.ui.state.impl

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The result of a dialog: [showFor] shows the dialog and gives an Observable that emits the value the
 * dialog sets with [emit], or [getDefaultValue] when the dialog goes away without one.
 */
abstract class LifecycleStateBase<T : Any>() {
    private val subject = PublishSubject.create<T>()
    private var emitted = false

    constructor(owner: LifecycleOwner) : this() {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (!emitted) emit(getDefaultValue())
                subject.onComplete()
            }
        })
    }

    abstract fun getDefaultValue(): T

    fun emit(value: T) {
        emitted = true
        subject.onNext(value)
    }

    fun showFor(fm: FragmentManager, tag: String?, dialog: DialogFragment): Observable<T> {
        dialog.show(fm, tag)
        return subject.take(1)
    }
}
