/*
 * Maps a BMI value to a BmiResult that pairs a label read from the app's string resources with a
 * suggestion text produced by a decoder call. The single classify method checks fixed thresholds
 * in ascending order, so the first bound the value falls below picks the band.
 */
package app.bmi

import app.network.util.AnalyticsClient as AppContextHolder
import app.util.text.codec.strings.StringDecoder
import com.gallaren.treasure.R
import com.u.ba.StringCipher

object BmiClassifier {
    @JvmStatic
    fun classify(bmi: Double): BmiResult {
        // Bounds are exclusive upper limits checked in order: 18.5 falls to the second band, 24.0
        // to the third, and 28.0 or above reaches else, as does NaN, which fails every comparison.
        return when {
            bmi < 18.5 -> BmiResult(
                label = AppContextHolder.application.resources.getString(R.string.ns2),
                suggest = StringCipher.decode(byteArrayOf(),147)
            )
            bmi < 24.0 -> BmiResult(
                label = AppContextHolder.application.resources.getString(R.string.ij3),
                suggest = StringDecoder.decode(byteArrayOf(),39)
            )
            bmi < 28.0 -> BmiResult(
                label = AppContextHolder.application.resources.getString(R.string.x_n),
                suggest = StringDecoder.decode(byteArrayOf(),67)
            )
            else -> BmiResult(
                label = AppContextHolder.application.resources.getString(R.string.laa),
                suggest = StringCipher.decode(byteArrayOf(),197)
            )
        }
    }
}
