/*
 * Holds values with positive integer weights and picks one at random, each with probability
 * proportional to its weight. Values are added through addEntry or the companion helpers, which
 * keep a running total. pickEntry rolls a number below that total and walks the list until the
 * roll falls inside one entry's weight span.
 */
package app.cache.monitor

import android.content.res.Resources
import app.crypt.strings.StringDecoder
import java.util.Random

class WeightedPicker<T> {

    private val entries = ArrayList<WeightedEntry<T>>(8)
    private var totalWeight = 0
    val random: Random by lazy { Random(System.currentTimeMillis()) }

    data class WeightedEntry<T>(val rawValue: T) {
        var weight: Int = 0

        // Equality depends on the wrapped value only, not on the weight.
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is WeightedEntry<*> -> false
                rawValue != other.rawValue -> false
                else -> true
            }
        }

        override fun hashCode(): Int = rawValue?.hashCode() ?: 0

        override fun toString(): String = "${StringDecoder.decodeAndDecrypt(byteArrayOf(), 20)}$rawValue)"
    }

    fun addEntry(entry: WeightedEntry<T>, weight: Int): WeightedPicker<T> {
        // Zero or negative weights are dropped, so totalWeight stays positive whenever the list is
        // non-empty, as nextInt requires; equal entries are not merged and each copy adds its
        // weight.
        if (weight <= 0) return this
        entry.weight = weight
        totalWeight += weight
        entries.add(entry)
        return this
    }

    fun pickEntry(): WeightedEntry<T> {
        if (entries.isEmpty()) {
            throw Resources.NotFoundException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 137))
        }
        // Walk the entries from the end, subtracting weights until the random roll falls inside one.
        var remaining = random.nextInt(totalWeight)
        // Example: entries A(1), B(3), total 4; rolls 0 to 2 return B, and roll 3 drops to 0 after
        // B and returns A.
        for (i in entries.lastIndex downTo 0) {
            val entry = entries[i]
            if (remaining < entry.weight) return entry
            remaining -= entry.weight
        }
        return entries.first()
    }

    companion object WeightedPickerFactory {

        @Deprecated("move to out scope", ReplaceWith("opt"))
        fun <T> addWeighted(picker: WeightedPicker<T>, value: T, weight: Int) {
            val wrapper = WeightedEntry(value)
            picker.addEntry(wrapper, weight)
        }

        @JvmStatic
        fun createStringPicker(): WeightedPicker<String> = WeightedPicker()

        @JvmStatic
        fun createIntegerPicker(): WeightedPicker<Int> = WeightedPicker()
    }

    fun pick(): T = pickEntry().rawValue
}
