/*
 * Provides one shared BlockLogger whose tag can be reassigned at runtime.
 */
package app.logging.tag

import app.logging4.BlockLogger
import com.jni.strings.NativeStringDecoder

object GlobalLogTag : BlockLogger() {
    /**
     * Starts as whatever NativeStringDecoder.decodeString returns for these arguments.
     */
    override var tag: String =
        NativeStringDecoder.decodeString(byteArrayOf(), 35)
}
