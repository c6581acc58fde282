/*
 * Sends tagged messages, joined with a space, to one TagLogger built once with a decoded tag.
 */
package app.log

import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

object LogHelper {

    private val logger: Log2.TagLogger = Log2.getTagLogger(
        NativeStringDecoder.decodeString(byteArrayOf(), 188)
    )

    /**
     * Levels do not follow the method names: logDebug uses fatalMessage, logInfo verboseMessage,
     * logWarning debugMessage and logError traceMessage.
     */
    fun logDebug(tag: String, message: String) {
        logger.fatalMessage("$tag $message")
    }

    fun logInfo(tag: String, message: String) {
        logger.verboseMessage("$tag $message")
    }

    fun logWarning(tag: String, message: String) {
        logger.debugMessage("$tag $message")
    }

    fun getLoggerHolder(): Log2.TagLogger {
        return logger
    }

    fun logError(tag: String, message: String) {
        logger.traceMessage("$tag $message")
    }
}
