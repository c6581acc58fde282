package app.lifecycle.data

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The result a screen hands back to the one that showed it: each [setValue] reaches the stream that
 * [showAd] or [observe] returned; when the owner is destroyed the stream ends, with [defaultValue] if
 * no value was set.
 */
abstract class AdLoader<T : Any> {
    private val values = PublishSubject.create<T>()
    private var valueSet = false

    abstract val defaultValue: T

    constructor()

    constructor(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (!valueSet) values.onNext(defaultValue)
                values.onComplete()
            }
        })
    }

    fun setValue(value: T) {
        valueSet = true
        values.onNext(value)
    }

    /** Adds [fragment] to the container and returns its results. */
    fun showAd(manager: FragmentManager, containerId: Int, tag: String, fragment: Fragment): Observable<T> {
        manager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss()
        return values
    }

    /** Adds [fragment] without a view and returns its results. */
    fun observe(manager: FragmentManager, tag: String, fragment: Fragment): Observable<T> {
        manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
        return values
    }
}
