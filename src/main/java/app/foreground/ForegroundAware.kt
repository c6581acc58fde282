package app.foreground

/** A screen that knows whether the app counts as in front: an ad's landing page takes it out. */
interface ForegroundAware {
    fun enabled(): Boolean

    fun setForeground(foreground: Boolean)
}
