package app.settings3

/** The lucky wheel's settings of a day (auto spin, spins left, spins of the day, when saved), kept as JSON. */
data class Settings2(
    var isEnabled: Boolean = false,
    var interval: Int = 0,
    val remaining: Int = 0,
    val timestamp: Long = System.currentTimeMillis()
)
