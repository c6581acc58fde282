/*
 * A named, weighted entry with a position, where selected is the only mutable field.
 */
package app.selrevex

data class WeightedItem(val name: String, val weight: Float, var selected: Boolean, val index: Int)
