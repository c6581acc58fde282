/*
 * Immutable pair of a numeric count and the title shown with it.
 */
package app.menu2

data class CountLabel(val count: Int, val title: String)
