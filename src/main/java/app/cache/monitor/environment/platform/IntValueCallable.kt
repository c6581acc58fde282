/*
 * Wraps a fixed Int so it can be handed to anything expecting a Callable.
 */
package app.cache.monitor.environment.platform

import java.util.concurrent.Callable

class IntValueCallable(private val value: Int) : Callable<Int> {

    override fun call(): Int {
        return value
    }
}
