/*
 * Recolors matching layers of a Lottie animation: once a composition loads, the decoded key path
 * is resolved and a color filter callback is attached to paths that match either decoded name. A
 * null or zero color skips registration.
 */
package app.ui.fragment2

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import android.annotation.SuppressLint
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.airbnb.lottie.LottieAnimationView

object LottieUtils {
    @SuppressLint("RestrictedApi")
    fun applyOnCompositionLoaded(lottie: LottieAnimationView, target: Int?) {
        val color = target ?: return
        if (color == 0) return
        // The work is deferred to the load listener so that key paths resolve against a
        // composition that is already set.
        lottie.addLottieOnCompositionLoadedListener { c -> addKeyPathCallbacks(lottie, color, c) }
    }

    @JvmStatic
    fun addKeyPathCallbacks(lottie: LottieAnimationView, target: Int?, composition: LottieComposition?) {
        val paths = lottie.resolveKeyPath(KeyPath(StringDecoder.decodeAndDecrypt(byteArrayOf(), 213)))
        for (path in paths) {
            // Each resolved path is tested for one name at depth 2 and for the other name at depth
            // 1.
            if (path.matches(StringDecoder.decodeAndDecrypt(byteArrayOf(), 171), 2) ||
                path.matches(NativeStringDecoder.decodeString(byteArrayOf(), 150), 1)
            ) {
                lottie.addValueCallback(path, LottieProperty.COLOR_FILTER, ColorValueCallback(target))
            }
        }
    }

    @JvmStatic
    fun callbackValue(value: Int?, client: LottieFrameInfo<*>?): Int? {
        passThrough(value, client)
        return value
    }

    @JvmStatic
    fun passThrough(value: Int?, client: LottieFrameInfo<*>?): Int? = value
}
