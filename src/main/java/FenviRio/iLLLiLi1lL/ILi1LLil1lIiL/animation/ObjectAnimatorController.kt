/*
 * Animates one float property of a View with a single ObjectAnimator and mirrors its callbacks
 * into the inherited liveData as AnimatorState values. One listener object, held in a field, is
 * attached to each animator that startAnimation creates. pause, resume and cancel act only on the
 * latest animator. cancel clears both fields, so a callback that reads animator after that
 * publishes null.
 */
package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Cancelled
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Ended
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Repeating
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Started
import com.jni.strings.ksXA

class ObjectAnimatorController(
    lifecycle: LifecycleOwner,
    animation: (MutableLiveData<AnimatorState>) -> Unit
) :
    LifecycleAnimator(lifecycle, animation) {
    private var animator: ObjectAnimator? = null
    /**
     * Each callback wraps its state in animator?.let, so it yields null once animator has been
     * cleared.
     */
    private var listener: Animator.AnimatorListener? = object : Animator.AnimatorListener {
        override fun onAnimationCancel(p0: Animator) {
            liveData.value = animator?.let { Cancelled() }
        }

        override fun onAnimationEnd(p0: Animator) {
            // Removing itself first means this animator instance sends no more callbacks to the
            // shared listener if it is started again.
            animator?.removeListener(this)
            liveData.value = animator?.let { Ended(p0) }
        }

        override fun onAnimationRepeat(p0: Animator) {
            liveData.value = animator?.let { Repeating() }

        }

        override fun onAnimationStart(p0: Animator) {
            liveData.value = animator?.let { Started(p0) }
        }
    }

    override fun resume() {
        animator?.resume()
    }

    override fun cancel() {
        animator?.cancel()
        animator = null
        listener = null
    }

    override fun pause() {
        animator?.pause()
    }

    override fun startAnimation(item: View, duration: Long, vararg animationValues: Float) {
        // The target property is the name that ksXA.Ill1iIL11li returns for 37, and ofFloat steps
        // through animationValues in the order given.
        animator = ObjectAnimator.ofFloat(item, ksXA.Ill1iIL11li(byteArrayOf(), 37), *animationValues)
        animator?.addListener(listener)
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.duration = duration
        animator?.start()
    }

    override fun animateInterpolated(
        startDelay: Long,
        duration: Long,
        interpolator: TimeInterpolator,
        vararg animationValues: Float
    ) {

    }

}
