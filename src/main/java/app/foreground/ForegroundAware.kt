package app.foreground

/** A screen that says whether the foreground features may act on it, and is told when an opened ad takes it out of the foreground. */
interface ForegroundAware {
    fun enabled(): Boolean

    fun setForeground(foreground: Boolean)
}
