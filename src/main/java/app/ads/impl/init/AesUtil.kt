package app.ads.impl.init

/** Holds the priority that the plugins without their own one run at. */
class AesUtil(private val priority: Int) {
    fun getPriority(): Int = priority

    companion object {
        @JvmField
        val defaultInstance = AesUtil(InitPriority.middle())

        @JvmStatic
        fun defaultPriority(): Int = defaultInstance.getPriority()
    }
}
