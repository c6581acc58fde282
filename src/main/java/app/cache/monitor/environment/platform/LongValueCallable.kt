/*
 * Wraps a fixed Long so it can be handed to anything expecting a Callable.
 */
package app.cache.monitor.environment.platform

import java.util.concurrent.Callable

class LongValueCallable(private val value: Long) : Callable<Long> {

    override fun call(): Long {
        return value
    }
}
