package app.feature.flags.core

/** Whether the keep-alive features (the live wallpaper) may start; off until the app turns it on. */
object FeatureGate {
    @Volatile
    var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
