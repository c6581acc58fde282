package app.animation.handler.impl.core

import android.app.Activity

/** Lets a registered screen (the launch trampoline) open and close without a window animation. */
class RhAnimationHandlerImpl private constructor() {

    fun register(activity: Activity) {
        activity.overridePendingTransition(0, 0)
    }

    companion object {
        private val shared by lazy { RhAnimationHandlerImpl() }

        @JvmStatic
        fun getInstance(): RhAnimationHandlerImpl = shared
    }
}
