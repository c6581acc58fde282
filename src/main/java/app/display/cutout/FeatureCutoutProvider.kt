/*
 * Reports a notch only when the package manager declares a system feature named by
 * NativeStringDecoder, and keeps DefaultCutoutProvider's insets.
 */
package app.display.cutout

import android.content.Context
import com.jni.strings.NativeStringDecoder

class FeatureCutoutProvider : DefaultCutoutProvider() {
    override fun hasNotch(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(
                NativeStringDecoder.decodeString(byteArrayOf(), 175))
    }
}
