/*
 * Holds a named integer range and its unit for the seek-bar dialog.
 */
package app.settings.range

data class RangeConfig(
    val name: String = "",
    val min: Int = 0,
    val max: Int = 0,
    val unit: String = "",
)
