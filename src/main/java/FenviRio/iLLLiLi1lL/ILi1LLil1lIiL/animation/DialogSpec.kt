package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation

/**
 * The kind of animator that [LifecycleAnimatorFactory] makes: an endless two-property set, a single object
 * animator (either property), or a bare value animator. [DEFAULT] is the single object animator that plays
 * once and ends, which the lucky wheel turns its wheel with.
 */
enum class DialogSpec {
    appContext, observerType0, enabled, observerType1;

    companion object {
        @JvmField
        val DEFAULT = observerType1
    }
}
