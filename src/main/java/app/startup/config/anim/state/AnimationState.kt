package app.startup.config.anim.state

/** The start-up animation's state, reset when an activity starts the SDKs; what it shows is not in the first commit. */
object AnimationState {
    @JvmStatic
    fun getStateView(): AnimationState = this

    fun reset() = Unit
}
