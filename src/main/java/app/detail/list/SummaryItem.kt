/*
 * Holds the three text parts a summary row shows; each part defaults to empty.
 */
package app.detail.list

data class SummaryItem(
    val title: String = "",
    val summary: String = "",
    val value: String = "",
)
