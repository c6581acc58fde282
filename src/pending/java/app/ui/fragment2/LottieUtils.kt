package app.ui.fragment2

import app.anim.core.AnimationProperties
import app.anim.core.AnimationState
import app.anim.core.keypath.AnimationKeyPath
import app.anim.core.value.AnalyticsClient
import android.annotation.SuppressLint
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.airbnb.lottie.LottieAnimationView

object LottieUtils {
    @SuppressLint("RestrictedApi")
    fun applyOnCompositionLoaded(lottie: LottieAnimationView, target: Int?) {
        val color = target ?: return
        if (color == 0) return
        lottie.addLottieOnCompositionLoadedListener { c -> addKeyPathCallbacks(lottie, color, c) }
    }

    @JvmStatic
    fun addKeyPathCallbacks(lottie: LottieAnimationView, target: Int?, composition: AnimationState?) {
        val paths = lottie.resolveKeyPath(AnimationKeyPath(StringDecoder.decodeAndDecrypt(byteArrayOf(), 213)))
        for (path in paths) {
            if (path.matches(StringDecoder.decodeAndDecrypt(byteArrayOf(), 171), 2) ||
                path.matches(NativeStringDecoder.decodeString(byteArrayOf(), 150), 1)
            ) {
                lottie.addValueCallback(path, AnimationProperties.COLOR_FILTER, ColorValueCallback(target))
            }
        }
    }

    @JvmStatic
    fun callbackValue(value: Int?, client: AnalyticsClient?): Int? {
        passThrough(value, client)
        return value
    }

    @JvmStatic
    fun passThrough(value: Int?, client: AnalyticsClient?): Int? = value
}
