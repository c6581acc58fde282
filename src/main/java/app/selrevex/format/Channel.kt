package app.selrevex.format

import java.math.BigDecimal
import java.math.RoundingMode

/** The payout currency of the earn SDK and the decimal places its amounts are shown with. */
enum class Channel(private val places: Int) {
    channel(2);

    fun decimalPlaces(): Int = places
}

/** [value] with [places] decimals, cut off (not rounded), as the balance is shown. */
fun formatFloat(value: Float, places: Int): String =
    BigDecimal(value.toString()).setScale(places, RoundingMode.DOWN).toPlainString()
