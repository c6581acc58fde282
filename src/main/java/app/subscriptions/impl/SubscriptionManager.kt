/*
 * Holds one process-wide PushBackend and forwards each call to it unchanged, so callers reach
 * lifecycle reporting through getInstance() without knowing which backend is set. The backend
 * starts as PushBackendImpl and can be replaced with setBackend.
 */
package app.subscriptions.impl

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.nativead.render.AdRenderer
import app.descriptor.table.PluginSpec
import app.events.impl.AnalyticsClient
import app.events.impl.PushBackend

class SubscriptionManager {

    /**
     * Read on every call rather than captured, so a replacement takes effect from the next
     * forwarded call.
     */
    private var backend: PushBackend = PushBackendImpl()

    companion object {
        // SYNCHRONIZED lets only one thread run the initializer, so concurrent first callers all
        // receive the same instance.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SubscriptionManager() }

        fun getInstance(): SubscriptionManager = instanceLazy.value
    }

    fun subscribe(owner: LifecycleOwner, target: String, spec: PluginSpec, analyticsClient: AnalyticsClient) {
        backend.subscribe(owner, target, spec,analyticsClient)
    }

    fun initialize(context: Context, vararg names: String) {
        backend.initialize(context, *names)
    }


    /**
     * adRenderer has a default but analyticsClient comes after it. A caller who leaves out the
     * renderer must therefore pass analyticsClient by name.
     */
    fun subscribeWithCallbacks(owner: LifecycleOwner, target: String, spec: PluginSpec, adRenderer: AdRenderer? = null, analyticsClient: AnalyticsClient) {
        backend.subscribeWithCallbacks(owner, target, spec, adRenderer,analyticsClient)
    }

    fun setBackend(pushBackend: PushBackend) {
        backend = pushBackend
    }

    fun isRegistered(target: String) : Boolean {
        return backend.isRegistered(target)
    }

    fun unregisterSubscriber(owner: LifecycleOwner, target: String, analyticsClient: AnalyticsClient) {
        backend.unregisterSubscriber(owner, target, analyticsClient)
    }

    fun registerSubscriber(owner: LifecycleOwner, target: String, analyticsClient: AnalyticsClient) {
        backend.registerSubscriber(owner, target,analyticsClient)
    }

}
