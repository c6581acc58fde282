/*
 * Runs two looping float property animations on one View together as an AnimatorSet and reports
 * its lifecycle through the inherited liveData. startAnimation builds a new set on each call, and
 * the listener made in init turns the set's callbacks into AnimatorState values. pause, resume and
 * cancel act on the current set. After cancel both fields are null, so any callback that reads
 * animatorSet later publishes null instead of a state.
 */
package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Cancelled
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Ended
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Repeating
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Started
import com.jni.strings.ksXA

class AnimatorSetController(
    lifecycle: LifecycleOwner,
    animation: (MutableLiveData<AnimatorState>) -> Unit
) :
    LifecycleAnimator(lifecycle, animation) {
    private var animatorSet: AnimatorSet? = null
    private var listener: Animator.AnimatorListener? = null

    init {

        // This sets the inherited default, but startAnimation takes its own duration argument and
        // gives that to the set, not this value.
        duration = 800
        listener = object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {
                // Each callback wraps its state in animatorSet?.let, so it yields null once
                // animatorSet has been cleared.
                liveData.value = animatorSet?.let { Cancelled() }
            }

            override fun onAnimationEnd(p0: Animator) {
                liveData.value = animatorSet?.let { Ended(p0) }
            }

            override fun onAnimationRepeat(p0: Animator) {
                liveData.value = animatorSet?.let { Repeating() }

            }

            override fun onAnimationStart(p0: Animator) {
                liveData.value = animatorSet?.let { Started(p0) }
            }
        }
    }

    override fun resume() {
        animatorSet?.resume()
    }

    override fun cancel() {
        // Cancelling first lets the set deliver its cancel and end callbacks while animatorSet is
        // still set, so Cancelled and then Ended are published before the field is cleared.
        animatorSet?.cancel()
        animatorSet = null
        listener = null

    }

    override fun pause() {
        animatorSet?.pause()
    }

    override fun startAnimation(item: View, duration: Long, vararg animationValues: Float) {
        animatorSet = AnimatorSet()
        // Both animators target the same item with the same value list; their property names are
        // the strings that the calls with 200 and 218 return.
        val firstAnimator = ObjectAnimator.ofFloat(
            item, FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li(byteArrayOf(), 200),
            * animationValues
        )
        val secondAnimator = ObjectAnimator.ofFloat(
            item, ksXA.Ill1iIL11li(byteArrayOf(), 218),
            *animationValues)

        animatorSet?.addListener(listener)
        // A set's duration overrides each child's duration, so both animators run each cycle in
        // the given time.
        animatorSet?.duration = duration
        // Both children repeat without end and restart from the first value, so the set keeps
        // running until cancel is called.
        firstAnimator?.repeatCount = ObjectAnimator.INFINITE
        firstAnimator?.repeatMode = ObjectAnimator.RESTART
        secondAnimator?.repeatCount = ObjectAnimator.INFINITE
        secondAnimator?.repeatMode = ObjectAnimator.RESTART
        // Set on the AnimatorSet, the interpolator is passed on to both children.
        animatorSet?.interpolator = DecelerateInterpolator()
        // with makes the two animators start at the same moment.
        animatorSet?.play(firstAnimator)?.with(secondAnimator)
        animatorSet?.start()

    }

    override fun animateInterpolated(
        startDelay: Long,
        duration: Long,
        interpolator: TimeInterpolator,
        vararg animationValues: Float
    ) {

    }
}
