/*
 * Maps each DialogSpec value to one concrete LifecycleAnimator subclass, passing owner and
 * function through unchanged.
 */
package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class LifecycleAnimatorFactory() {
   fun create(owner: LifecycleOwner, type: DialogSpec, function: (MutableLiveData<AnimatorState>) -> Unit): LifecycleAnimator {
        // The when has no else branch, so it compiles only while it covers every DialogSpec case;
        // a new case needs a branch here.
        return when(type){
            DialogSpec.appContext -> AnimatorSetController(owner, function)
            DialogSpec.observerType0 -> ObjectAnimatorController2(owner, function)
            DialogSpec.enabled -> ValueAnimatorController(owner, function)
            DialogSpec.observerType1 -> ObjectAnimatorController(owner, function)
        }
    }
}
