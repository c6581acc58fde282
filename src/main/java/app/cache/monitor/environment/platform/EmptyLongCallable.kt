/*
 * Keeps a string literal only if it is non-empty and unlike a decoded value, then parses it as a
 * nullable Long.
 */
package app.cache.monitor.environment.platform

import app.crypt.strings.StringDecoder
import java.util.concurrent.Callable

class EmptyLongCallable : Callable<Long?> {

    override fun call(): Long? {
        return ("").takeIf { it.isNotEmpty() }?.takeIf { it != (StringDecoder.decodeAndDecrypt(byteArrayOf(), 221)) }?.toLongOrNull()
    }
}
