/*
 * Base for animation controllers that follow a LifecycleOwner: construction registers callbacks
 * that pause on pause and resume on resume, and on destroy cancel and unregister. States go out
 * through liveData, which the constructor's function receives once during init. Subclasses supply
 * the concrete start, pause, resume and cancel.
 */
package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation

import android.animation.TimeInterpolator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.lifecycle.observer.LifecycleCallbacks
import app.lifecycle.observer.addObserver
import app.lifecycle.observer.removeObserver

abstract class LifecycleAnimator(owner: LifecycleOwner, function: (MutableLiveData<AnimatorState>) -> Unit) {
    var duration: Long = 1000L
    val liveData by lazy { MutableLiveData<AnimatorState>() }
    var owner: LifecycleOwner? = owner
    private val ownerLifecycle = owner?.lifecycle
    // Pauses, resumes and cancels the animation along with the owner's lifecycle.
    private val callbacks = object : LifecycleCallbacks {
        override fun onDestroy(owner: LifecycleOwner) {
            cancel()
            ownerLifecycle?.let { it.removeObserver(this) }
        }

        override fun onPause(owner: LifecycleOwner) {
            pause()
        }

        override fun onResume(owner: LifecycleOwner) {
            resume()
        }


    }
    /**
     * The observer is added before function runs, and both run in the base init before any
     * subclass property is initialized, so function should touch only liveData.
     */
    init {
        ownerLifecycle?.let { it.addObserver(callbacks) }
        function(liveData)
    }

    abstract fun animateInterpolated(startTime: Long, endTime: Long, interpolator: TimeInterpolator, vararg values: Float)
    abstract fun cancel()
    abstract fun pause()
    abstract fun resume()
    abstract fun startAnimation(view: View, length: Long = duration, vararg values: Float)
}
