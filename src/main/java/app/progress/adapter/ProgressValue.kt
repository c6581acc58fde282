/*
 * Mutable row model with an epoch-millisecond timestamp and a progress amount, both zero by
 * default.
 */
package app.progress.adapter

data class ProgressValue (
    var timestamp: Long = 0,
    var progress: Int = 0)
