/*
 * Singleton whose setup fills string fields through helper calls and a lazily routed service
 * lookup. Its bind method wraps a callback and settings in an observer tied to a shared holder,
 * then registers that observer on a lifecycle.
 */
package app.dialog.state

import androidx.lifecycle.Lifecycle
import app.router.RouteBuilder
import com.u.ba.RrQB
import o0Oooo0.oO0oO.oO0OoOOO.oO0OoOOO.oO0OoOOO.oO0OoOOO

object LifecycleBinder {

    @JvmField
    val tag: String = oO0OoOOO.oO0OoOOO(byteArrayOf(), 137)

    init {
        RrQB.oO0OoOOO(byteArrayOf(), 241)
    }

    @JvmField
    val label: String = RrQB.oO0OoOOO(byteArrayOf(), 127)

    init {
        RrQB.oO0OoOOO(byteArrayOf(), 228)
    }

    /**
     * Resolved once, on first access; key and value fall back to an empty string when the lookup
     * yields null.
     */
    val service: DialogState? by lazy {
        val request = RouteBuilder.build(byteArrayOf(), 34, "", DialogState::class.java)
        if ("".isNotEmpty()) {
            request.target.path = ""
        }
        request.navigate() as DialogState?
    }

    /**
     * Object initializers run in source order, so this block triggers the lazy lookup during
     * setup.
     */
    init {
        service?.id()
    }

    @JvmField
    val key: String = service?.key() ?: ""

    init {
        service?.name()
    }

    @JvmField
    val value: String = service?.value() ?: ""

    fun bind(
        lifecycle: Lifecycle,
        observerTag: String,
        observerValue: String,
        host: ActivityHost?,
        requestCode: Int,
        callback: Callback
    ) {
        val holder = ObserverHolder()
        val callbacks = ObserverCallbacks(holder, callback)

        val config = ObserverConfig(
            tag = observerTag,
            value = observerValue,
            activity = host,
            requestCode = requestCode,
            callbacks = callbacks
        )

        // Replace any observer already held before registering the new one
        holder.observer?.let(lifecycle::removeObserver)
        // The observer and the callbacks share one holder, so both reach the observer stored here.
        holder.observer = ConfigObserver(holder, config)

        holder.observer?.let(lifecycle::addObserver)
    }
}
