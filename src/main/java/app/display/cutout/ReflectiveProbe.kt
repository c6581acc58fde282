/*
 * Reports a display cutout and its top inset by reflectively calling no-argument methods on
 * classes loaded through the context's class loader, whose names come from encoded strings. The
 * top inset it finds goes to the inherited insetsForRotation.
 */
package app.display.cutout

import android.content.Context
import android.graphics.Rect
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

class ReflectiveProbe : DefaultCutoutProvider() {

    override fun hasNotch(context: Context): Boolean {
        return readFlagReflectively(context)
    }

    // Reads a boolean from a static method of a class loaded by reflection
    private fun readFlagReflectively(context: Context): Boolean {
        return try {
            val clz = context.classLoader.loadClass(NativeStringDecoder.decode(byteArrayOf(), 186))
            val method = clz.getMethod(StringDecoder.decode(byteArrayOf(), 241))
            // Only a missing class or method falls back to false. A null result, an invocation or
            // access error, or a failed cast reaches the caller.
            return (method.invoke(clz)
                ?: throw NullPointerException(NativeStringDecoder.decode(byteArrayOf(), 32))) as Boolean
        } catch (ee : ClassNotFoundException) {
            ee.printStackTrace()
            false
        } catch (eee : NoSuchMethodException) {
            eee.printStackTrace()
            false
        }
    }

    override fun getSafeInsets(context: Context): Rect {
        var insetSize = 0
        try {
            val clz = context.classLoader.loadClass(StringDecoder.decode(byteArrayOf(), 156))
            val method = clz.getMethod(NativeStringDecoder.decode(byteArrayOf(), 36))
            val enably = (method.invoke(clz) ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 98))) as Boolean
            val method2 = clz.getMethod(StringDecoder.decode(byteArrayOf(), 10))
            val cutoutRect = (method2.invoke(clz) ?: throw NullPointerException(NativeStringDecoder.decode(byteArrayOf(), 234))) as IntArray
            // Index 1 of the array becomes the inset only when the flag is true, so flag true with
            // [0, 80, 0, 0] gives 80. Any exception leaves it at 0.
            if (enably) {
                val top = cutoutRect[1].toString().toInt()
                insetSize = top
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return insetsForRotation(context, insetSize)
    }
}
