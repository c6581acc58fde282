/*
 * Decides the notch by comparing a property value with an expected string, reading the property
 * through a static getter called by reflection. It takes the top inset from a named dimension
 * resource. When that inset is zero it falls back to DefaultCutoutProvider's lookup, and otherwise
 * it passes the value through insetsForRotation.
 */
package app.display.cutout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

class SystemPropertyCutoutProvider : DefaultCutoutProvider() {
    /**
     * Resolved once per instance, but getSystemProperty loads the class by this name on every
     * call.
     */
    private val className = NativeStringDecoder.decodeString(byteArrayOf(), 24)

    // Calls a static (String, String) -> String method through reflection; any failure yields defaultValue.
    @SuppressLint("PrivateApi")
    fun getSystemProperty(name: String, defaultValue: String): String {
        val clazz: Class<*>
        // If class loading fails, defaultValue is returned at once, so no exception leaves this
        // method.
        clazz = try {
            Class.forName(className)
        } catch (e: Exception) {
            e.printStackTrace()
            return defaultValue
        } catch (e: Throwable) {
            return defaultValue
        }
        try {
            return clazz.getMethod(StringDecoder.decodeAndDecrypt(byteArrayOf(), 94), String::class.java, String::class.java)
                    .invoke(clazz, name, defaultValue) as String?
                    ?: throw NullPointerException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 34))
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            return defaultValue
        }
        // Reached after a caught Exception from the method lookup or invoke, including a null
        // result.
        return defaultValue
    }

    override fun hasNotch(context: Context): Boolean {
        return getSystemProperty(StringDecoder.decodeAndDecrypt(byteArrayOf(), 94), NativeStringDecoder.decodeString(byteArrayOf(), 237)) ==
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 201)
    }

    override fun getSafeInsets(context: Context): Rect {
        val id = context.resources.getIdentifier(StringDecoder.decodeAndDecrypt(byteArrayOf(), 75),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 111), NativeStringDecoder.decodeString(byteArrayOf(), 0x42))
        val topInset = if (id > 0) {
            // getDimensionPixelSize rounds any non-zero size up to at least one pixel, unlike the
            // getDimensionPixelOffset used by the default provider.
            context.resources.getDimensionPixelSize(id)
        } else 0
        // Example: a missing resource gives topInset 0, so the super call repeats the lookup under
        // the default resource name and returns its result.
        return if (topInset == 0) super.getSafeInsets(context) else insetsForRotation(context, topInset)
    }

}
