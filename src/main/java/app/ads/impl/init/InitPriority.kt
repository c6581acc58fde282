package app.ads.impl.init

/** Start-up plugin priorities: a plugin with a higher one runs first. */
object InitPriority {
    fun middle(): Int = 5
}
