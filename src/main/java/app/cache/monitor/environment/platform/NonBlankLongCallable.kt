/*
 * On each call, reads text from the supplied function, drops null, empty or a decoded excluded
 * value, and parses the rest as a Long or null.
 */
package app.cache.monitor.environment.platform

import app.crypt.strings.StringDecoder
import java.util.concurrent.Callable

class NonBlankLongCallable(private val source: () -> String?) : Callable<Long?> {

    override fun call(): Long? {
        return source()?.takeIf { it.isNotEmpty() }?.takeIf { it != StringDecoder.decodeAndDecrypt(byteArrayOf(), 212) }?.toLongOrNull()
    }
}
