/*
 * Passes a string literal through empty and decoded-value checks, and returns it parsed as a Long,
 * or null.
 */
package app.cache.monitor.environment.platform

import app.crypt.strings.StringDecoder
import java.util.concurrent.Callable

class EmptyLongFallbackCallable : Callable<Long?> {

    override fun call(): Long? {
        return ("").takeIf { it.isNotEmpty() }?.takeIf { it != (StringDecoder.decodeAndDecrypt(byteArrayOf(), 195)) }?.toLongOrNull()
    }
}
