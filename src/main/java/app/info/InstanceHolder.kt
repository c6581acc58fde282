/*
 * Holds one AppInfo that can be stored only once: the first trySet wins and later calls return
 * false.
 */
package app.info

import java.util.concurrent.atomic.AtomicReference

internal object InstanceHolder {
    private val instanceRef = AtomicReference<AppInfo>()

    fun get(): AppInfo {
        return instanceRef.get()
    }

    fun trySet(appInfo: AppInfo): Boolean {
        return instanceRef.compareAndSet(null, appInfo)
    }
}
