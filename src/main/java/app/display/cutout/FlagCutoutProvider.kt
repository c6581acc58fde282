/*
 * Reports a notch when a static flag check, called through reflection, answers true for flag 32 or
 * flag 8. Insets come unchanged from DefaultCutoutProvider.
 */
package app.display.cutout

import android.annotation.SuppressLint
import android.content.Context
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

class FlagCutoutProvider : DefaultCutoutProvider() {
    override fun hasNotch(context: Context): Boolean {
        // Kotlin's or does not short-circuit, so both flags are queried every time, each with its
        // own class and method lookup.
        return checkFlag(32) or checkFlag(8)
    }

    // Calls a static (int) -> boolean method through reflection with the given flag.
    @SuppressLint("PrivateApi")
    private fun checkFlag(flag: Int): Boolean {
        try {
            val clazz = Class.forName(StringDecoder.decodeAndDecrypt(byteArrayOf(), 107))
            return clazz
                    .getMethod(StringDecoder.decodeAndDecrypt(byteArrayOf(), 227), Int::class.javaPrimitiveType)
                    .invoke(clazz, flag) as Boolean?
                    ?: throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(), 0x3e))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }

        // Reached only after a caught class or method lookup failure, so devices without that API
        // count as having no notch.
        return false
    }
}
