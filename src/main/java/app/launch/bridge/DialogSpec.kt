/*
 * Bundles a dialog's settings in a data class, with its class, logger and name supplied through
 * Callable providers rather than fixed values.
 */
package app.launch.bridge

import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.Callable

data class DialogSpec(
    val cacheEnabled: Boolean = false,
    val source: Point2,
    val classProvider: Callable<Class<*>>,
    val factory: Callable<Log2.TagLogger> = Callable { Log2.getInstance() },
    val strict: Boolean = false,
    val forced: Boolean = false,
    val nameProvider: Callable<String> = Callable { defaultName() },
) {
    fun onReset() {
    }

    companion object {
        /**
         * Runs again on each call of the default name provider, passing the native decoder an
         * empty byte array.
         */
        private fun defaultName(): String =
            NativeStringDecoder.decodeString(ByteArray(0), 139)
    }
}
