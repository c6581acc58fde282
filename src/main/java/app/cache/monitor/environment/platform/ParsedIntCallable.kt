/*
 * Parses supplied text as an Int; null, empty or non-numeric text gives null, and values below 1
 * become 1, so "0" yields 1.
 */
package app.cache.monitor.environment.platform

import java.util.concurrent.Callable

class ParsedIntCallable(private val source: () -> String?) : Callable<Int?> {

    override fun call(): Int? {
        return source()?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.coerceAtLeast(1)
    }
}
