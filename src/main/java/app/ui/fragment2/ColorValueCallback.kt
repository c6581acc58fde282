/*
 * Supplies a color filter to a Lottie animation for each frame it asks about.
 */
package app.ui.fragment2

import android.graphics.ColorFilter
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback

/** Tints the animation's matched layers with [color]. */
class ColorValueCallback(private val color: Int?) : LottieValueCallback<ColorFilter>() {
    /**
     * Null when the helper yields null; otherwise its color int becomes a SimpleColorFilter.
     */
    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter? =
        LottieUtils.callbackValue(color, frameInfo)?.let { SimpleColorFilter(it) }
}
