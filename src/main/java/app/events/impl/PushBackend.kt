/*
 * Declares how a lifecycle owner's named targets are initialised, checked, subscribed and
 * unsubscribed, with each subscription carrying an AnalyticsClient for its events.
 * subscribeWithCallbacks differs from subscribe by also taking an optional AdRenderer.
 */
package app.events.impl

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.nativead.render.AdRenderer
import app.descriptor.table.PluginSpec

/** Where the subscription manager hands a screen's ad slots: registering, placing, releasing them. */
interface PushBackend {
    fun isRegistered(target: String): Boolean

    fun initialize(context: Context, vararg names: String)

    fun registerSubscriber(owner: LifecycleOwner, target: String, analyticsClient: AnalyticsClient)

    fun subscribeWithCallbacks(owner: LifecycleOwner, target: String, spec: PluginSpec, adRenderer: AdRenderer?, analyticsClient: AnalyticsClient)

    fun unregisterSubscriber(owner: LifecycleOwner, target: String, analyticsClient: AnalyticsClient)

    fun subscribe(owner: LifecycleOwner, target: String, spec: PluginSpec, analyticsClient: AnalyticsClient)
}
