/*
 * Runs a plain ValueAnimator over float values, with no target property, and publishes each
 * frame's value as a Progress string, plus Started and Ended, through the inherited liveData. Both
 * start methods build a new animator and configure it. They then call attachListeners before
 * start, so the first callbacks are caught.
 */
package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.format.formatFloat
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Ended
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Progress
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.AnimatorState.Started

class ValueAnimatorController(lifecycle: LifecycleOwner,animation: (MutableLiveData<AnimatorState>)->Unit) : LifecycleAnimator(lifecycle,animation) {
    /**
     * Adds listeners only to the current animator, so it must run after animator is assigned and
     * before start. Calling it twice on one animator would publish each event twice.
     */
    private fun attachListeners(){
        // publishes every animated value, formatted with two decimals
        animator?.addUpdateListener { value: ValueAnimator ->
            val progress = value.animatedValue as Float
            // The cast holds because ofFloat gives Float animated values.
            liveData.value = animator?.let { Progress(progress.formatFloat(2)) }
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {
             // not used
            }

            override fun onAnimationEnd(p0: Animator) {
              // Unlike Progress, Started and Ended are published even when animator is null.
              liveData.value = Ended(p0)
            }

            override fun onAnimationStart(p0: Animator) {
                liveData.value = Started(p0)
            }

            override fun onAnimationRepeat(p0: Animator) {
                // not used
            }

        })
    }
    private var animator: ValueAnimator? = null
    override fun resume() {
        animator?.resume()
    }

    override fun cancel() {
        // ValueAnimator.cancel also calls onAnimationEnd, so an Ended state is published before
        // the field is cleared.
        animator?.cancel()
        animator = null
    }

    override fun pause() {
        animator?.pause()
    }

    override fun startAnimation(item: View, duration: Long, vararg animationValues: Float) {
        animator = ValueAnimator.ofFloat(*animationValues)
        animator?.duration = duration
        attachListeners()
        animator?.start()

    }

    override fun animateInterpolated(
        startDelay: Long,
        duration: Long,
        interpolator: TimeInterpolator,
        vararg animationValues: Float
    ) {
        animator = ValueAnimator.ofFloat(*animationValues)
        animator?.duration = duration
        animator?.interpolator = interpolator
        // With this set, start waits startDelay before the values begin to change.
        animator?.startDelay = startDelay
        attachListeners()
        animator?.start()

    }
}
