package app.data.repository

/** A BMI category: its label and its second value. */
data class StringPair(val first: String, val second: String) {
    fun label(): String = first
}
