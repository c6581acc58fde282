/*
 * A delegated property that caches its value, loading it from the primary Callable or, when that
 * returns null, from the fallback.
 */
package app.util.livedata

import java.util.concurrent.Callable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class FallbackProperty<T: Any>(
    private val primary: Callable<T?>,
    private val fallback: Callable<T?> ): ReadWriteProperty<Any?, T> {

    private var cachedValue : T?=null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Both sources are called again on every read while the cache is null. If both return
        // null, the !! throws NullPointerException.
        if (cachedValue==null){
            cachedValue = primary.call()
        }
        if (cachedValue ==null){
            cachedValue = fallback.call()
        }
        return cachedValue!!
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T) {
            cachedValue= value

    }
}
