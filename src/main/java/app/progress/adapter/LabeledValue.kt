/*
 * Immutable pair of a display text and an integer, compared by both fields.
 */
package app.progress.adapter

data class LabeledValue(
    val text: String,
    val value: Int
)
