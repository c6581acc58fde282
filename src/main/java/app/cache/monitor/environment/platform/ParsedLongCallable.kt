/*
 * Parses supplied text as a Long; null, empty or non-numeric text gives null, and "-7" is raised
 * to 1.
 */
package app.cache.monitor.environment.platform

import java.util.concurrent.Callable

class ParsedLongCallable(private val source: () -> String?) : Callable<Long?> {

    override fun call(): Long? {
        return source()?.takeIf { it.isNotEmpty() }?.toLongOrNull()?.coerceAtLeast(1)
    }
}
