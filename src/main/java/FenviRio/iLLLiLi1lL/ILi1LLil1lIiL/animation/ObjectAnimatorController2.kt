/*
 * Drives one ObjectAnimator on a float property of a view and relays its listener callbacks into
 * liveData as AnimatorState values. startAnimation builds and starts the animator with an
 * accelerate-decelerate curve. pause and resume forward to it, and cancel forwards and then drops
 * both the animator and the listener.
 */
package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.crypt.strings.decode.impl.StringDecoder

class ObjectAnimatorController2(owner: LifecycleOwner, function: (MutableLiveData<AnimatorState>) -> Unit) : LifecycleAnimator(owner, function) {
    private var animator: ObjectAnimator? = null
    /**
     * Each callback posts through animator?.run, so while animator is null the callback posts null
     * to liveData instead of a state.
     */
    private var listener: Animator.AnimatorListener? = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            liveData.value = animator?.run { AnimatorState.Cancelled() }
        }

        override fun onAnimationEnd(animation: Animator) {
            // The listener detaches itself on end, so this ObjectAnimator sends it no more
            // callbacks.
            animator?.removeListener(this)
            liveData.value = animator?.run { AnimatorState.Ended(animation) }
        }

        override fun onAnimationStart(animation: Animator) {
            liveData.value = animator?.run { AnimatorState.Started(animation) }
        }


        override fun onAnimationRepeat(animation: Animator) {
            liveData.value = animator?.run { AnimatorState.Repeating() }
        }
    }

    override fun resume() {
        animator?.resume()
    }

    override fun cancel() {
        // The animator is cancelled before the field is nulled, so the listener's animator?.run
        // still sees it and posts Cancelled.
        animator?.cancel()
        listener = null
        animator = null
    }

    override fun pause() {
        animator?.pause()
    }

    override fun startAnimation(view: View, length: Long, vararg values: Float) {
        // values are spread as the property's keyframes, and length, which defaults to the base
        // duration of 1000 ms, becomes the animation's duration.
        animator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(byteArrayOf(), 110), *values).apply {
            addListener(listener)
            interpolator = AccelerateDecelerateInterpolator()
            duration = length
        }
        animator?.start()
    }
    override fun animateInterpolated(
        startTime: Long,
        endTime: Long,
        interpolator: TimeInterpolator,
        vararg values: Float
    ) {
    }
}
