/*
 * Models the states an animator reports as one sealed hierarchy, so observers of a LiveData of
 * these states can branch with an exhaustive when or read the boolean flags. Each subclass fixes
 * its flags when it is built and carries at most one of an Animator or a text label.
 */
package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation

import android.animation.Animator

/**
 * The private constructor lets only the nested classes below extend it; both parameters default to
 * null, so Cancelled and Repeating carry neither.
 */
sealed class AnimatorState private constructor(val label: String? = null, val animator: Animator? = null) {
    abstract val isFailed: Boolean
    abstract val isStarted: Boolean
    abstract val isEnded: Boolean
    abstract val isCancelled: Boolean
    abstract val isRepeating: Boolean
    /**
     * Started and Ended keep the Animator passed to the listener callback, so an observer can read
     * it from animator.
     */
    class Started(animator: Animator): AnimatorState(animator = animator) {
        override val isStarted = true
        override val isEnded: Boolean = false
        override val isCancelled: Boolean = false
        override val isRepeating: Boolean = false
        override val isFailed: Boolean = false
    }

    class Cancelled() : AnimatorState(){
        override val isStarted = false
        override val isEnded: Boolean = false
        override val isRepeating: Boolean = false
        override val isCancelled = true
        override val isFailed: Boolean = false
    }

    class Failed(reason: String) : AnimatorState(reason){
        override val isStarted = false
        override val isEnded: Boolean = false
        override val isRepeating: Boolean = false
        override val isCancelled=  false
        override val isFailed: Boolean = true
    }

    /**
     * Progress sets none of the flags, so an observer can tell it apart only by type; its text
     * lands in label, as Failed's reason does.
     */
    class Progress(value: String) : AnimatorState(value){
        override val isStarted = false
        override val isEnded: Boolean = false
        override val isRepeating: Boolean = false
        override val isCancelled=  false
        override val isFailed: Boolean = false
    }

    class Ended(animator: Animator) : AnimatorState(animator = animator){
        override val isStarted = false
        override val isEnded = true
        override val isRepeating = false
        override val isCancelled = false
        override val isFailed: Boolean = false
    }

    class Repeating() : AnimatorState(){
        override val isStarted: Boolean = false
        override val isEnded = false
        override val isRepeating = true
        override val isCancelled: Boolean = false
        override val isFailed: Boolean = false
    }
}
