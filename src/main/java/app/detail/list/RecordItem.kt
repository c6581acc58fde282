/*
 * Holds one record row: a name, a delay in milliseconds and a progress value, all required.
 */
package app.detail.list

data class RecordItem(
    val name: String,
    val delayMs: Long,
    val progress: Int,
)
