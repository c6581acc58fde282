/*
 * An immutable on/off flag paired with its display label.
 */
package app.selrevex

data class ToggleState(
    val enabled: Boolean,
    val label: String
)
